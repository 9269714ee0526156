/*
 * Handles clicks on EmailLoginFragment by code, with LoginPages doing the navigation, code sending
 * and login. page.vcodeSent is set only after the server confirms a code was sent, and login needs
 * both that flag and inputValid, which EmailTextWatcher keeps current.
 */
package listener;

import android.view.View;

import com.velritec.word.excel.R;
import com.priratra.globallibs.ui.fragment.EmailLoginFragment;

import toast.ToastUtil;

/**
 * Clicks of EmailLoginFragment: 0 back, 1 send the code, 2 log in (code sent and input valid;
 * agreement first), 3 the agreement tick.
 */
public final class EmailLoginClickListener implements View.OnClickListener {
    public final EmailLoginFragment fragment;
    public final int code;

    public EmailLoginClickListener(EmailLoginFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        final EmailLoginFragment page = fragment;
        switch (code) {
            case 0:
                LoginPages.back(page);
                return;
            case 1:
                // The key "email" makes sendCode post GetEmailCode; an empty trimmed address only
                // toasts and sends nothing.
                LoginPages.sendCode(page, page.binding.btnGetVcode, "email",
                        page.binding.inputAccount.getText().toString().trim(), new Runnable() {
                            @Override
                            public void run() {
                                // Runs from the success reply, before the 60-second button
                                // countdown starts.
                                page.vcodeSent = true;
                            }
                        });
                return;
            case 2:
                // Both flags must hold. For example, a valid address and code typed in without a
                // code ever being sent still only toasts msg_please_input.
                if (!page.vcodeSent || !page.inputValid) {
                    ToastUtil.show(R.string.msg_please_input);
                    return;
                }
                LoginPages.withConsent(page, page.viewModel, page.binding.agreeUserAgreement, new Runnable() {
                    @Override
                    public void run() {
                        // The fields are read when the action runs, which can be after the privacy
                        // dialog is confirmed.
                        LoginPages.codeLogin(page, "email", page.binding.inputAccount.getText().toString().trim(),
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
