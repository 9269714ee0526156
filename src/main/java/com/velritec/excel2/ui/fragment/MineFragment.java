/*
 * Builds the account screen. onCreateView inflates fragment_mine, requires seventeen child views
 * and wraps them in ActivityMainBinding; a missing one aborts with its resource name.
 * onViewCreated fills the beian text with the ICP number as underlined HTML plus a
 * LinkClickListener, and hides it when AppConfig.shouldHideBeian() is true. It gives ten views a
 * MineClickListener with codes 0 to 9 and observes UserStateHolder.loginState and vipState through
 * MineUiUpdater. binding is the only state the methods share, and it holds views only between
 * onCreateView and onDestroyView.
 */
package com.velritec.excel2.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.LiveData;

import com.velritec.word.excel.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import databinding.ActivityMainBinding;

import app.excel.flow.MineClickListener;
import app.excel.flow.MineUiUpdater;

import app.pdf.LiveDataObserverAdapter;

import app.flow.UserStateHolder;

import appcontext.AppContextHolder;

import link.LinkClickListener;

import config.AppConfig;

public final class MineFragment extends Fragment {

    /**
     * Set once every lookup in onCreateView succeeds and nulled in onDestroyView, so code running
     * outside that window fails its checkNotNull.
     */
    public ActivityMainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View root = inflater.inflate(R.layout.fragment_mine, container, false);

        // id always holds the lookup in progress; e.g. if privacyPolicy is absent, the chain stops
        // with id = R.id.privacyPolicy and getResourceName yields the full
        // package:id/privacyPolicy name for the message.
        int id = R.id.beian;
        TextView beian = ViewBindings.findChildViewById(root, R.id.beian);

        if (beian != null) {
            id = R.id.complaint;
            LinearLayout complaint = ViewBindings.findChildViewById(root, R.id.complaint);

            if (complaint != null) {
                id = R.id.deleteAccount;
                LinearLayout deleteAccount = ViewBindings.findChildViewById(root, R.id.deleteAccount);

                if (deleteAccount != null) {
                    id = R.id.feedback;
                    LinearLayout feedback = ViewBindings.findChildViewById(root, R.id.feedback);

                    if (feedback != null) {
                        id = R.id.head;
                        ConstraintLayout head = ViewBindings.findChildViewById(root, R.id.head);

                        if (head != null) {
                            id = R.id.imageView5;
                            ImageView imageView5 = ViewBindings.findChildViewById(root, R.id.imageView5);

                            if (imageView5 != null) {
                                id = R.id.logout;
                                TextView logout = ViewBindings.findChildViewById(root, R.id.logout);

                                if (logout != null) {
                                    id = R.id.privacyPolicy;
                                    LinearLayout privacyPolicy = ViewBindings.findChildViewById(root, R.id.privacyPolicy);

                                    if (privacyPolicy != null) {
                                        id = R.id.revoke;
                                        LinearLayout revoke = ViewBindings.findChildViewById(root, R.id.revoke);

                                        if (revoke != null) {
                                            id = R.id.toUp;
                                            LinearLayout toUp = ViewBindings.findChildViewById(root, R.id.toUp);

                                            if (toUp != null) {
                                                id = R.id.toUpText;
                                                TextView toUpText = ViewBindings.findChildViewById(root, R.id.toUpText);

                                                if (toUpText != null) {
                                                    id = R.id.userAgreement;
                                                    LinearLayout userAgreement = ViewBindings.findChildViewById(root, R.id.userAgreement);

                                                    if (userAgreement != null) {
                                                        id = R.id.userHead;
                                                        ImageFilterView userHead = ViewBindings.findChildViewById(root, R.id.userHead);

                                                        if (userHead != null) {
                                                            id = R.id.username;
                                                            TextView username = ViewBindings.findChildViewById(root, R.id.username);

                                                            if (username != null) {
                                                                id = R.id.vipCenter;
                                                                LinearLayout vipCenter = ViewBindings.findChildViewById(root, R.id.vipCenter);

                                                                if (vipCenter != null) {
                                                                    id = R.id.vipInfo;
                                                                    TextView vipInfo = ViewBindings.findChildViewById(root, R.id.vipInfo);

                                                                    if (vipInfo != null) {
                                                                        id = R.id.vipName;
                                                                        TextView vipName = ViewBindings.findChildViewById(root, R.id.vipName);

                                                                        if (vipName != null) {
                                                                            // The layout's root must be a LinearLayout; another
                                                                            // root type throws ClassCastException.
                                                                            LinearLayout layoutRoot = (LinearLayout) root;
                                                                            this.binding = new ActivityMainBinding(
                                                                                    layoutRoot,
                                                                                    beian,
                                                                                    complaint,
                                                                                    deleteAccount,
                                                                                    feedback,
                                                                                    head,
                                                                                    imageView5,
                                                                                    logout,
                                                                                    privacyPolicy,
                                                                                    revoke,
                                                                                    toUp,
                                                                                    toUpText,
                                                                                    userAgreement,
                                                                                    userHead,
                                                                                    username,
                                                                                    vipCenter,
                                                                                    vipInfo,
                                                                                    vipName
                                                                            );

                                                                            // Returns the same view the binding stores as its
                                                                            // root.
                                                                            return layoutRoot;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missing = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views so the destroyed hierarchy is not retained through this fragment.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // requireActivity() throws IllegalStateException if the fragment is not attached; the
        // activity is handed to LinkClickListener.
        FragmentActivity act = requireActivity();
        ActivityMainBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);

        LinkClickListener listener = new LinkClickListener(act, 1);
        viewBinding.beian.setOnClickListener(listener);

        TextView beian = viewBinding.beian;
        // icpNumber is read once per view creation, so a later change shows only after the view is
        // recreated; a null value would be concatenated as the four letters null.
        String icp = AppContextHolder.icpNumber;
        String html = "ICP备案号：<u>" + icp + "</u>";
        // Only the number sits inside the u tag, so the label prefix stays plain while the number
        // renders underlined.
        beian.setText(Html.fromHtml(html));

        // GONE removes the line from layout entirely; the text and click listener are still set,
        // and when the flag is false the visibility stays as the layout defines it.
        boolean hideBeian = AppConfig.shouldHideBeian();
        if (hideBeian) {
            viewBinding = binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.beian.setVisibility(View.GONE);
        }

        // MineClickListener codes are given out of order; by number they are head 0, toUp 1,
        // vipCenter 2, feedback 3, userAgreement 4, privacyPolicy 5, complaint 6, revoke 7,
        // deleteAccount 8, logout 9, each used once, so changing one row's code can collide with
        // another row's.
        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((ConstraintLayout) viewBinding.head)
                .setOnClickListener(new MineClickListener(this, 0));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((LinearLayout) viewBinding.toUp)
                .setOnClickListener(new MineClickListener(this, 1));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((LinearLayout) viewBinding.feedback)
                .setOnClickListener(new MineClickListener(this, 3));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        LinearLayout complaint = viewBinding.complaint;
        complaint.setOnClickListener(new MineClickListener(this, 6));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ((LinearLayout) viewBinding.deleteAccount)
                .setOnClickListener(new MineClickListener(this, 8));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        LinearLayout privacy = viewBinding.privacyPolicy;
        privacy.setOnClickListener(new MineClickListener(this, 5));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        LinearLayout agreement = viewBinding.userAgreement;
        agreement.setOnClickListener(new MineClickListener(this, 4));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        TextView logout = viewBinding.logout;
        logout.setOnClickListener(new MineClickListener(this, 9));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        LinearLayout revoke = viewBinding.revoke;
        revoke.setOnClickListener(new MineClickListener(this, 7));

        viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        LinearLayout vip = viewBinding.vipCenter;
        vip.setOnClickListener(new MineClickListener(this, 2));

        // loginState and vipState are static LiveData shared with other screens, and HomeFragment
        // observes the same vipState; both observers here use the view lifecycle owner, so they
        // are removed when the view is destroyed.
        LiveData authorized = UserStateHolder.loginState;
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");

        MineUiUpdater authObserver0 = new MineUiUpdater(this, 0);
        LiveDataObserverAdapter authWrapped0 = new LiveDataObserverAdapter(authObserver0, 13);
        // LiveData hands its current value to a new observer once the owner is started, so the
        // login UI is filled when the screen appears, not only on later changes.
        authorized.observe(owner, authWrapped0);

        LiveData vip0 = UserStateHolder.vipState;
        LifecycleOwner owner0 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner0, "getViewLifecycleOwner(...)");

        // MineUiUpdater code 1 receives the VIP state as code 0 receives the login state; both are
        // wrapped with the same LiveDataObserverAdapter code 13.
        MineUiUpdater vipObserver = new MineUiUpdater(this, 1);
        LiveDataObserverAdapter vipWrapped = new LiveDataObserverAdapter(vipObserver, 13);
        vip0.observe(owner0, vipWrapped);
    }
}
