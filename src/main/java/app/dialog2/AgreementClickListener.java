/*
 * Handles taps on the buttons of a privacy confirmation dialog. One listener class serves every
 * button, and the int given at construction picks the behaviour. Actions 0 and 1 open the privacy
 * policy or the user agreement through MediaHelper using the dialog's activity. Action 2 confirms
 * and any other value cancels; both report to the dialog's callback before closing it.
 */
package app.dialog2;

import android.view.View;

import callbacks.DialogCallback;
import app.media.helper.MediaHelper;

public final class AgreementClickListener implements View.OnClickListener {
    public final int action;
    public final PrivacyConfirmDialog dialog;

    public AgreementClickListener(PrivacyConfirmDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        PrivacyConfirmDialog privacyConfirmDialog = this.dialog;
        // Any action other than 0, 1 or 2 falls to the cancel branch, so an unexpected value
        // cancels rather than confirms.
        switch (action) {
            case 0:
                int i = PrivacyConfirmDialog.DEFAULT_INDEX;
                // requireActivity throws if the dialog is no longer attached to an activity, so
                // this only works while the dialog is showing.
                MediaHelper.getInstance().showPrivacyPolicy(privacyConfirmDialog.requireActivity());
                return;
            case 1:
                int i2 = PrivacyConfirmDialog.DEFAULT_INDEX;
                MediaHelper.getInstance().showUserAgreement(privacyConfirmDialog.requireActivity());
                return;
            case 2:
                int i3 = PrivacyConfirmDialog.DEFAULT_INDEX;
                // The callback is optional; with none set, confirming still closes the dialog.
                DialogCallback dialogCallback = privacyConfirmDialog.callback;
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                privacyConfirmDialog.dismissSafely();
                return;
            default:
                int i4 = PrivacyConfirmDialog.DEFAULT_INDEX;
                // A plain dismiss never calls onConfirm, so closing the dialog this way grants
                // nothing. The caller hears onCancel (the launcher closes on it).
                DialogCallback cancelCallback = privacyConfirmDialog.callback;
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
                privacyConfirmDialog.dismiss();
                return;
        }
    }
}
