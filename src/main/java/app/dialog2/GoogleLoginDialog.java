/*
 * Full-screen login page that inflates its layout, binds the required views and wires six
 * clickable views to LoginOptionsClickListener. Each listener is told which view it serves by an
 * index. While the view exists, the page observes the view model's vipStatus through a UiCallback.
 * When the view is destroyed, it reports onConfirm or onCancel to the inherited callback,
 * depending on confirmOnDestroy. The binding is valid only between onCreateView and onDestroyView,
 * so everything that touches views has to run inside that span.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwner;

import app.flow.VipStatusViewModel;
import app.login.GoogleLoginBinding;
import app.pdf.LiveDataObserverAdapter;
import callbacks.DialogCallback;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import config.AppConfig;
import androidx.lifecycle.ViewModelProvider;
import paging.UiCallback;
import androidx.viewbinding.ViewBindings;

public final class GoogleLoginDialog extends BaseDialogFragment {

    /** Google sign-in finished: closes the page, which then reports confirm. */
    public void loginWithGoogle() {
        // onDestroyView uses confirmOnDestroy to choose between onConfirm and onCancel. That flag
        // must therefore already hold the intended result when this dismisses the page, because
        // this method does not set it.
        dismissSafely();
    }


    /**
     * Picks the result reported in onDestroyView: true reports onConfirm, and false (the default)
     * reports onCancel.
     */
    public boolean confirmOnDestroy;
    /**
     * Set in onCreateView and cleared in onDestroyView; reading it outside that span finds null.
     */
    public GoogleLoginBinding binding;
    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this fragment rather than to
     * its view. It outlives a recreated view but not the dialog instance.
     */
    public VipStatusViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the no-title full-screen page style. setStyle has to run before the dialog itself
        // is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int id = R.layout.dialog_google_login;
        View rootView = inflater.inflate(id, container, false);

        int id_appName = R.id.appName;
        int id_btnBack = R.id.btnBack;
        int id_checkbox = R.id.checkbox;
        int id_emailLogin = R.id.emailLogin;
        int id_googleLogin = R.id.googleLogin;
        int id_guideline = R.id.guideline;
        int id_privacyPolicy = R.id.privacyPolicy;
        int id_statusBar = R.id.statusBar;
        int id_textView = R.id.textView;
        int id_textView9 = R.id.textView9;
        int id_userAgreement = R.id.userAgreement;

        // Each required view is looked up in turn, and the first one missing leaves its id in id
        // on the way out. For example, a missing checkbox ends with id = R.id.checkbox, so the
        // exception names that resource.
        TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id_appName);
        if (appName != null) {
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id_btnBack);
            if (btnBack != null) {
                ImageView checkbox = (ImageView) ViewBindings.findChildViewById(rootView, id_checkbox);
                if (checkbox != null) {
                    TextView emailLogin = (TextView) ViewBindings.findChildViewById(rootView, id_emailLogin);
                    if (emailLogin != null) {
                        ConstraintLayout googleLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id_googleLogin);
                        if (googleLogin != null) {
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id_guideline);
                            if (guideline != null) {
                                TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id_privacyPolicy);
                                if (privacyPolicy != null) {
                                    View statusBar = ViewBindings.findChildViewById(rootView, id_statusBar);
                                    if (statusBar != null) {
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id_textView);
                                        if (textView != null) {
                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id_textView9);
                                            if (textView9 != null) {
                                                TextView userAgreement = (TextView) ViewBindings.findChildViewById(rootView, id_userAgreement);
                                                if (userAgreement != null) {
                                                    // The root is cast to LinearLayout, so the layout's
                                                    // top element must be one or this line throws.
                                                    binding = new GoogleLoginBinding(((LinearLayout) rootView), appName, btnBack, checkbox, emailLogin, googleLogin, guideline, privacyPolicy, statusBar, textView, textView9, userAgreement);
                                                    // The view model is fetched only after every view
                                                    // was found, so a failed lookup throws before it is
                                                    // created.
                                                    VipStatusViewModel viewModel = new ViewModelProvider(this).get(VipStatusViewModel.class);
                                                    this.viewModel = viewModel;
                                                    GoogleLoginBinding binding = this.binding;
                                                    return ((LinearLayout) binding.root);
                                                } else {
                                                    id = id_userAgreement;
                                                }
                                            } else {
                                                id = id_textView9;
                                            }
                                        } else {
                                            id = id_textView;
                                        }
                                    } else {
                                        id = id_statusBar;
                                    }
                                } else {
                                    id = id_privacyPolicy;
                                }
                            } else {
                                id = id_guideline;
                            }
                        } else {
                            id = id_googleLogin;
                        }
                    } else {
                        id = id_emailLogin;
                    }
                } else {
                    id = id_checkbox;
                }
            } else {
                id = id_btnBack;
            }
        } else {
            id = id_appName;
        }
        // Reached only when a lookup failed. id started as the layout id and was replaced by the
        // missing view's id, so the message names the view and not the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        {
            // setFlags sets the paint flags to exactly the underline flag, replacing whatever
            // flags the paint had before.
            GoogleLoginBinding binding = this.binding;
            {
                // 8 = Paint.UNDERLINE_TEXT_FLAG
                ((TextView) binding.emailLogin).getPaint().setFlags(8);
            }
        }
        {
            // The app name comes from AppConfig at runtime rather than from the layout text.
            GoogleLoginBinding binding = this.binding;
            {
                ((TextView) binding.appName).setText(AppConfig.getAppName());
            }
        }
        {
            // The index given to each LoginOptionsClickListener chooses its action: 0 back, 1
            // Google login area, 2 email login, 3 checkbox, 4 user agreement, 5 privacy policy.
            // These numbers must stay in step with that listener.
            GoogleLoginBinding binding = this.binding;
            {
                GoogleLoginDialog owner = this;
                ((ImageView) binding.btnBack).setOnClickListener(new LoginOptionsClickListener(owner, 0));
            }
        }
        {
            GoogleLoginBinding binding = this.binding;
            {
                GoogleLoginDialog owner = this;
                ((androidx.constraintlayout.widget.ConstraintLayout) binding.googleLogin).setOnClickListener(new LoginOptionsClickListener(owner, 1));
            }
        }
        {
            GoogleLoginBinding binding = this.binding;
            {
                GoogleLoginDialog owner = this;
                ((TextView) binding.emailLogin).setOnClickListener(new LoginOptionsClickListener(owner, 2));
            }
        }
        {
            GoogleLoginBinding binding = this.binding;
            {
                GoogleLoginDialog owner = this;
                ((ImageView) binding.checkbox).setOnClickListener(new LoginOptionsClickListener(owner, 3));
            }
        }
        {
            GoogleLoginBinding binding = this.binding;
            {
                GoogleLoginDialog owner = this;
                ((TextView) binding.userAgreement).setOnClickListener(new LoginOptionsClickListener(owner, 4));
            }
        }
        {
            GoogleLoginBinding binding = this.binding;
            {
                GoogleLoginDialog owner = this;
                ((TextView) binding.privacyPolicy).setOnClickListener(new LoginOptionsClickListener(owner, 5));
            }
        }
        {
            VipStatusViewModel viewModel = this.viewModel;
            // Observing with the view lifecycle owner ties the subscription to the view. It ends
            // when the view is destroyed and is set up again for a new view.
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            UiCallback callback = new UiCallback(10, this);
            LiveDataObserverAdapter observer = new LiveDataObserverAdapter(callback, 5);
            viewModel.vipStatus.observe(viewLifecycleOwner, observer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. The callback comes from the base class; when it is null,
        // nothing is reported in either branch.
        if (confirmOnDestroy) {
            DialogCallback callback = this.callback;
            if (callback != null) {
                callback.onConfirm();
            }
        } else {
            DialogCallback callback = this.callback;
            if (callback != null) {
                callback.onCancel();
            }
        }

        // Dropping the binding releases the view hierarchy; a later onCreateView builds a fresh
        // one.
        binding = null;
    }

    public static final int defaultIndex = 0;
}
