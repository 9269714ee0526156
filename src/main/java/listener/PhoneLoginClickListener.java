/*
 * Handles clicks on PhoneLoginFragment by code, using LoginPages for navigation, code sending and
 * login. A code counts as sent only after the server confirms GetSMSCode. Login also needs
 * inputValid, which PhoneTextWatcher sets only for an 11-character number with a non-empty code.
 */
package listener;

import android.view.View;

import com.velritec.word.excel.R;
import com.priratra.globallibs.ui.fragment.PhoneLoginFragment;

import toast.ToastUtil;

/**
 * Clicks of PhoneLoginFragment: 0 back, 1 send the code, 2 log in (code sent and input valid;
 * agreement first), 3 the agreement tick.
 */
public final class PhoneLoginClickListener implements View.OnClickListener {
    public final PhoneLoginFragment fragment;
    public final int code;

    public PhoneLoginClickListener(PhoneLoginFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        final PhoneLoginFragment page = fragment;
        switch (code) {
            case 0:
                LoginPages.back(page);
                return;
            case 1:
                // The key "phone" makes sendCode use api.request on GetSMSCode; an empty trimmed
                // number only toasts.
                LoginPages.sendCode(page, page.binding.btnGetVcode, "phone",
                        page.binding.inputAccount.getText().toString().trim(), new Runnable() {
                            @Override
                            public void run() {
                                // Set from the success reply only, so a failed send leaves login
                                // blocked.
                                page.vcodeSent = true;
                            }
                        });
                return;
            case 2:
                // For example, a 10-digit number with a sent code still fails inputValid and only
                // toasts.
                if (!page.vcodeSent || !page.inputValid) {
                    ToastUtil.show(R.string.msg_please_input);
                    return;
                }
                LoginPages.withConsent(page, page.viewModel, page.binding.agreeUserAgreement, new Runnable() {
                    @Override
                    public void run() {
                        // codeLogin picks PhoneBindLogin when a session exists, and PhoneLogin
                        // otherwise.
                        LoginPages.codeLogin(page, "phone", page.binding.inputAccount.getText().toString().trim(),
                                page.binding.inputVcode.getText().toString().trim());
                    }
                });
                return;
            // Any code other than 0, 1 or 2 toggles the agreement.
            default:
                LoginPages.toggleAgree(page.viewModel, page.binding.agreeUserAgreement);
        }
    }
}
