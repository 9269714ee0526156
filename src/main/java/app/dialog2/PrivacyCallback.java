/*
 * Reacts to the user accepting the privacy prompt launched from the phone login dialog. It records
 * the acceptance in the dialog's view model and then resumes the step that was waiting. Action 0
 * resumes login and any other action resumes sending the SMS code. Cancel and dismiss do nothing,
 * so declining leaves the flag as it was and nothing proceeds.
 */
package app.dialog2;

import app.flow.VipStatusViewModel;
import app.listener.DialogCallback;

public final class PrivacyCallback implements DialogCallback {
    public final int action;
    public final PhoneLoginDialog dialog;

    public PrivacyCallback(PhoneLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // app.listener.DialogCallback
    public final void onCancel() {
    }

    @Override // app.listener.DialogCallback
    public final void onDismiss() {
    }

    @Override // app.listener.DialogCallback
    public final void onConfirm() {
        int action = this.action;
        PhoneLoginDialog phoneLoginDialog = this.dialog;
        switch (action) {
            case 0:
                int i = PhoneLoginDialog.REQUEST_CODE;
                VipStatusViewModel vipStatusViewModel = phoneLoginDialog.privacyConfirmVM;
                // The flag is set before continuing, so later clicks on the dialog see consent
                // already given and skip the prompt.
                vipStatusViewModel.vipStatus.setValue(Boolean.TRUE);
                phoneLoginDialog.login();
                return;
            default:
                int i2 = PhoneLoginDialog.REQUEST_CODE;
                VipStatusViewModel vipStatusViewModel2 = phoneLoginDialog.privacyConfirmVM;
                vipStatusViewModel2.vipStatus.setValue(Boolean.TRUE);
                phoneLoginDialog.sendSmsCode();
                return;
        }
    }
}
