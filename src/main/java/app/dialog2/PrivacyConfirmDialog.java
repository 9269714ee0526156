/*
 * Shows a consent dialog with agree and disagree buttons and links to the privacy policy and the
 * user agreement. onCreateView binds seven required child views and throws naming the first one
 * missing. onViewCreated gives the two links and two buttons an AgreementClickListener each, with
 * codes 0 to 3. onDestroyView drops the binding. It reads no arguments and sets no style or window
 * size of its own.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import androidx.viewbinding.ViewBindings;
import com.velritec.word.excel.databinding.DialogPrivacyConfirmBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyConfirmDialog extends BaseDialogFragment {
    /**
     * Also used as the action code for the privacy policy link.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Valid only between onCreateView and onDestroyView; onViewCreated dereferences it without a
     * null check.
     */
    public DialogPrivacyConfirmBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_privacy_confirm, container, false);
        // Each lookup assigns id first, so after a miss it still holds the id that failed, and the
        // exception below names that view.
        int id;

        id = R.id.agree;
        TextView agree = (TextView) ViewBindings.findChildViewById(view, id);
        if (agree != null) {
            id = R.id.disagree;
            TextView disagree = (TextView) ViewBindings.findChildViewById(view, id);
            if (disagree != null) {
                id = R.id.horizontal;
                // This view only has to exist; it goes into the binding but gets no click
                // listener.
                View horizontal = ViewBindings.findChildViewById(view, id);
                if (horizontal != null) {
                    id = R.id.link_container;
                    LinearLayout linkContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linkContainer != null) {
                        id = R.id.policy_privacy;
                        TextView policyPrivacy = (TextView) ViewBindings.findChildViewById(view, id);
                        if (policyPrivacy != null) {
                            id = R.id.policy_privacy_link;
                            TextView policyPrivacyLink = (TextView) ViewBindings.findChildViewById(view, id);
                            if (policyPrivacyLink != null) {
                                id = R.id.user_agreement_link;
                                TextView userAgreementLink = (TextView) ViewBindings.findChildViewById(view, id);
                                if (userAgreementLink != null) {
                                    // The inflated root is cast to LinearLayout, so
                                    // dialog_privacy_confirm must have a LinearLayout at its root.
                                    binding = new DialogPrivacyConfirmBinding((LinearLayout) view,
                                            agree,
                                            disagree,
                                            horizontal,
                                            linkContainer,
                                            policyPrivacy,
                                            policyPrivacyLink,
                                            userAgreementLink);
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any of the seven required views is missing; getResourceName turns the
        // failing id into a readable name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after they are destroyed.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Codes 0 and 1 go to the policy and agreement links, and codes 2 and 3 to agree and
        // disagree; each listener also receives this dialog.
        super.onViewCreated(view, savedInstanceState);

        ((TextView) binding.policyPrivacyLink).setOnClickListener(new AgreementClickListener(this, DEFAULT_INDEX));
        ((TextView) binding.userAgreementLink).setOnClickListener(new AgreementClickListener(this, 1));
        ((TextView) binding.agree).setOnClickListener(new AgreementClickListener(this, 2));
        ((TextView) binding.disagree).setOnClickListener(new AgreementClickListener(this, 3));
    }
}
