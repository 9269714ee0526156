/*
 * Reacts to confirmation from dialogs opened by LoginDialog; cancel and dismiss do nothing. Action
 * 0 marks the LoginDialog confirmed and closes it, while any other action sets the vipStatus flag
 * of privacyConfirmVM to true and then starts the WeChat login.
 */
package app.dialog2;

import app.flow.VipStatusViewModel;
import listeners.DialogCallback;

public final class PrivacyDialogCallback implements DialogCallback {
    public final int action;
    public final LoginDialog dialog;

    public PrivacyDialogCallback(LoginDialog loginDialog, int i) {
        this.action = i;
        this.dialog = loginDialog;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        switch (this.action) {
            case 0:
                LoginDialog loginDialog = this.dialog;
                int i = LoginDialog.requestCode;
                g3.b_2.r(loginDialog, "this$0");
                loginDialog.confirmed = true;
                loginDialog.dismissSafely();
                return;
            default:
                LoginDialog loginDialog2 = this.dialog;
                int i2 = LoginDialog.requestCode;
                g3.b_2.r(loginDialog2, "this$0");
                // privacyConfirmVM must be set before confirmation; when it is null the branch
                // throws instead of logging in.
                VipStatusViewModel vipStatusViewModel = loginDialog2.privacyConfirmVM;
                if (vipStatusViewModel != null) {
                    // Setting the flag before loginWithWechat means a later login tap in
                    // PrivacyDialogClickListener goes straight to login without showing the
                    // agreement again.
                    vipStatusViewModel.vipStatus.setValue(Boolean.TRUE);
                    loginDialog2.loginWithWechat();
                    return;
                } else {
                    g3.b_2.N("privacyConfirmVM");
                    throw null;
                }
        }
    }

    @Override
    public final void onDismiss() {
    }
}
