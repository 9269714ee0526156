/*
 * Handles the clickable parts of LoginDialog, chosen by action. Action 0 closes the dialog, 1 logs
 * in, 2 opens PrivacyDialog, 3 toggles the vipStatus flag of privacyConfirmVM, 4 shows the user
 * agreement, and any other value shows the privacy policy. Login and the privacy dialog hand off
 * to PrivacyDialogCallback, which completes the step after the user confirms.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;

import app.flow.VipStatusViewModel;
import app.media.helper.MediaHelper;

public final class PrivacyDialogClickListener implements View.OnClickListener {
    public final int action;
    public final LoginDialog dialog;

    public PrivacyDialogClickListener(LoginDialog loginDialog, int i) {
        this.action = i;
        this.dialog = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LoginDialog loginDialog = this.dialog;
                int i = LoginDialog.requestCode;
                g3.b_2.r(loginDialog, "this$0");
                loginDialog.dismissSafely();
                return;
            case 1:
                LoginDialog loginDialog2 = this.dialog;
                int i2 = LoginDialog.requestCode;
                g3.b_2.r(loginDialog2, "this$0");
                VipStatusViewModel vipStatusViewModel = loginDialog2.privacyConfirmVM;
                if (vipStatusViewModel == null) {
                    g3.b_2.N("privacyConfirmVM");
                    throw null;
                }
                // The flag decides the path: when set, login starts at once; when clear,
                // AgreementDialog asks first and its callback with action 1 sets the flag and then
                // logs in. A null flag value would throw on unboxing.
                if (((Boolean) vipStatusViewModel.vipStatus.getValue()).booleanValue()) {
                    loginDialog2.loginWithWechat();
                    return;
                } else {
                    new AgreementDialog().showDialogWithCallback(loginDialog2.getActivity(), new PrivacyDialogCallback(loginDialog2, 1));
                    return;
                }
            case 2:
                LoginDialog loginDialog3 = this.dialog;
                int i3 = LoginDialog.requestCode;
                g3.b_2.r(loginDialog3, "this$0");
                int i4 = PrivacyDialog.requestCode;
                // isBind is copied into the PrivacyDialog arguments; confirming there uses
                // callback action 0, which sets confirmed on this LoginDialog and dismisses it.
                boolean z = loginDialog3.isBind;
                PrivacyDialog privacyDialog = new PrivacyDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBind", z);
                privacyDialog.setArguments(bundle);
                privacyDialog.showDialogWithCallback(loginDialog3.getActivity(), new PrivacyDialogCallback(loginDialog3, 0));
                return;
            case 3:
                LoginDialog loginDialog4 = this.dialog;
                int i5 = LoginDialog.requestCode;
                g3.b_2.r(loginDialog4, "this$0");
                VipStatusViewModel vipStatusViewModel2 = loginDialog4.privacyConfirmVM;
                if (vipStatusViewModel2 == null) {
                    g3.b_2.N("privacyConfirmVM");
                    throw null;
                }
                // Flips the current value, so each tap alternates it; like the login branch, it
                // throws if the value is null.
                vipStatusViewModel2.vipStatus.setValue(Boolean.valueOf(!((Boolean) vipStatusViewModel2.vipStatus.getValue()).booleanValue()));
                return;
            case 4:
                LoginDialog loginDialog5 = this.dialog;
                int i6 = LoginDialog.requestCode;
                g3.b_2.r(loginDialog5, "this$0");
                // getActivity() returns null when the fragment is detached, and that value is
                // passed on as is.
                MediaHelper.getInstance().showUserAgreement(loginDialog5.getActivity());
                return;
            default:
                LoginDialog loginDialog6 = this.dialog;
                int i7 = LoginDialog.requestCode;
                g3.b_2.r(loginDialog6, "this$0");
                MediaHelper.getInstance().showPrivacyPolicy(loginDialog6.getActivity());
                return;
        }
    }
}
