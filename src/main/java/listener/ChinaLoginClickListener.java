/*
 * Routes one click on ChinaLoginFragment to the shared LoginPages helpers; each listener instance
 * is bound to a single fixed code. WeChat login runs only once consent is given, shows the loading
 * dialog, and passes WeChatAuthManager a reply that closes the login dialog on success or toasts
 * on failure.
 */
package listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velritec.word.excel.R;
import com.priratra.globallibs.business.WeChatAuthManager;
import com.priratra.globallibs.ui.fragment.ChinaLoginFragment;
import com.priratra.globallibs.ui.fragment.PhoneLoginFragment;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;

import app.dialog.LoadingDialog;

/**
 * Clicks of ChinaLoginFragment: 0 back, 1 WeChat login (agreement first), 2 phone login page,
 * 3 the agreement tick.
 */
public final class ChinaLoginClickListener implements View.OnClickListener {
    public final ChinaLoginFragment fragment;
    public final int code;

    public ChinaLoginClickListener(ChinaLoginFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        final ChinaLoginFragment page = fragment;
        // The cast of binding.c runs before the switch, so it happens on every click, including
        // back and phone navigation.
        final AgreeUserAgreement agree = (AgreeUserAgreement) page.binding.c;
        switch (code) {
            case 0:
                LoginPages.back(page);
                return;
            case 1:
                // withConsent runs the action at once when viewModel.agreed is true; otherwise
                // PrivacyConfirmDialog asks first and ticks the agreement on confirm.
                LoginPages.withConsent(page, page.viewModel, agree, new Runnable() {
                    @Override
                    public void run() {
                        AppCompatActivity activity = (AppCompatActivity) page.requireActivity();
                        // loginReply dismisses this loading dialog on both outcomes.
                        LoadingDialog.showIfNeeded(activity);
                        WeChatAuthManager.getInstance().loginWithWeChat(activity,
                                LoginPages.loginReply(page, R.string.lb_operation_failed));
                    }
                });
                return;
            case 2:
                LoginPages.open(page, new PhoneLoginFragment());
                return;
            // Any code other than 0, 1 or 2 lands here and toggles the agreement.
            default:
                LoginPages.toggleAgree(page.viewModel, agree);
        }
    }
}
