/*
 * Click handler for an AlertDialog's two buttons. Both branches dismiss the dialog through
 * PermissionUtils.dismissSafely first; then kind 0 calls onCancel and any other kind calls
 * onConfirm on the PrivacyListener.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.permission.PermissionUtils;
import callbacks.PrivacyListener;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyListener callback;
    public final AlertDialog dialog;

    public DialogButtonListener(AlertDialog alertDialog, PrivacyListener privacyListener, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
        this.callback = privacyListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 means cancel here, the reverse of ActionClickListener, where kind 0 confirms.
        switch (this.kind) {
            case 0:
                PermissionUtils.dismissSafely(this.dialog);
                this.callback.onCancel();
                break;
            default:
                PermissionUtils.dismissSafely(this.dialog);
                this.callback.onConfirm();
                break;
        }
    }
}
