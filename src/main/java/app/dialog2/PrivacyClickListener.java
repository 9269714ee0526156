/*
 * Handles the clicks in the phone login dialog, with the int given at construction choosing the
 * button. Sending the code and logging in both go through the view model's consent flag: if it is
 * false, a PrivacyConfirmDialog is shown with a PrivacyCallback that resumes the same step once
 * the user confirms. Other actions close the dialog, toggle the flag, or open the agreement pages.
 */
package app.dialog2;

import android.view.View;

import app.flow.VipStatusViewModel;
import app.media.helper.MediaHelper;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneLoginDialog dialog;

    public PrivacyClickListener(PhoneLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        PhoneLoginDialog phoneLoginDialog = this.dialog;
        switch (action) {
            case 0:
                int i = PhoneLoginDialog.REQUEST_CODE;
                phoneLoginDialog.dismiss();
                return;
            case 1:
                int i2 = PhoneLoginDialog.REQUEST_CODE;
                VipStatusViewModel vipStatusViewModel = phoneLoginDialog.privacyConfirmVM;
                // The stored value is cast and unboxed, so it must be non-null here or this throws
                // NullPointerException.
                if (((Boolean) vipStatusViewModel.vipStatus.getValue()).booleanValue()) {
                    phoneLoginDialog.sendSmsCode();
                    return;
                } else {
                    // PrivacyCallback action 1 resumes with sendSmsCode, matching this button; the
                    // login button below passes action 0 to resume login.
                    new PrivacyConfirmDialog().showDialogWithCallback(phoneLoginDialog.getActivity(), new PrivacyCallback(phoneLoginDialog, 1));
                    return;
                }
            case 2:
                int i3 = PhoneLoginDialog.REQUEST_CODE;
                VipStatusViewModel vipStatusViewModel2 = phoneLoginDialog.privacyConfirmVM;
                if (((Boolean) vipStatusViewModel2.vipStatus.getValue()).booleanValue()) {
                    phoneLoginDialog.login();
                    return;
                } else {
                    new PrivacyConfirmDialog().showDialogWithCallback(phoneLoginDialog.getActivity(), new PrivacyCallback(phoneLoginDialog, 0));
                    return;
                }
            case 3:
                int i4 = PhoneLoginDialog.REQUEST_CODE;
                VipStatusViewModel vipStatusViewModel3 = phoneLoginDialog.privacyConfirmVM;
                // Flips the consent flag on each click, so two clicks bring it back to its
                // starting value.
                vipStatusViewModel3.vipStatus.setValue(!((Boolean) vipStatusViewModel3.vipStatus.getValue()).booleanValue());
                return;
            case 4:
                int i5 = PhoneLoginDialog.REQUEST_CODE;
                MediaHelper.getInstance().showUserAgreement(phoneLoginDialog.requireActivity());
                return;
            default:
                int i6 = PhoneLoginDialog.REQUEST_CODE;
                // Any action above 4 opens the privacy policy.
                MediaHelper.getInstance().showPrivacyPolicy(phoneLoginDialog.requireActivity());
                return;
        }
    }
}
