/*
 * Routes one click on GlobalLoginFragment to the LoginPages helpers by its fixed code. Google
 * login waits for consent, shows the loading dialog and calls googleLogin on the host activity
 * with the shared login reply. Opening EmailLoginFragment adds a back-stack entry, so back returns
 * to this page.
 */
package listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.WeChatAuthManager;
import com.priratra.globallibs.ui.fragment.EmailLoginFragment;
import com.priratra.globallibs.ui.fragment.GlobalLoginFragment;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;

import app.dialog.LoadingDialog;

/**
 * Clicks of GlobalLoginFragment: 0 back, 1 Google login (agreement first; the host must be a
 * BaseActivity), 2 email login page, 3 the agreement tick.
 */
public final class GlobalLoginClickListener implements View.OnClickListener {
    public final GlobalLoginFragment fragment;
    public final int code;

    public GlobalLoginClickListener(GlobalLoginFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        final GlobalLoginFragment page = fragment;
        // The cast of binding.c is done before the switch, so it happens for every code.
        final AgreeUserAgreement agree = (AgreeUserAgreement) page.binding.c;
        switch (code) {
            case 0:
                LoginPages.back(page);
                return;
            case 1:
                LoginPages.withConsent(page, page.viewModel, agree, new Runnable() {
                    @Override
                    public void run() {
                        // If the host is not a BaseActivity, the cast in the googleLogin call
                        // throws ClassCastException.
                        AppCompatActivity activity = (AppCompatActivity) page.requireActivity();
                        LoadingDialog.showIfNeeded(activity);
                        // The host is stored on the WeChatAuthManager singleton before googleLogin
                        // is called, as LoginPages.codeLogin also does.
                        WeChatAuthManager.getInstance().activity = activity;
                        ((BaseActivity) activity).googleLogin(LoginPages.loginReply(page, R.string.lb_operation_failed));
                    }
                });
                return;
            case 2:
                // open replaces this page in its parent view's container and adds it to the back
                // stack.
                LoginPages.open(page, new EmailLoginFragment());
                return;
            // Any code other than 0, 1 or 2 toggles the agreement.
            default:
                LoginPages.toggleAgree(page.viewModel, agree);
        }
    }
}
