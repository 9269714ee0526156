/*
 * Forwards taps in the scoped-storage dialog to its DialogCallback without dismissing anything
 * itself.
 */
package app.dialog;

import android.view.View;

import callbacks.DialogCallback;

public final class ScopeDialogClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * owner.callback is read on each click, so a callback assigned after the dialog is shown is
     * still used.
     */
    public final ScopeStorageDialogFragment owner;

    public ScopeDialogClickListener(ScopeStorageDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ScopeStorageDialogFragment owner = this.owner;
        // Modes 0 and 1, the image and the allow button, both confirm. Any other mode, such as the
        // close button's 2, cancels. A null callback makes every tap a no-op.
        switch (mode) {
            case 0:
                DialogCallback dialogcallback = owner.callback;
                if (dialogcallback != null) {
                    dialogcallback.onConfirm();
                    return;
                }
                return;
            case 1:
                DialogCallback dialogcallback2 = owner.callback;
                if (dialogcallback2 != null) {
                    dialogcallback2.onConfirm();
                    return;
                }
                return;
            default:
                DialogCallback dialogcallback3 = owner.callback;
                if (dialogcallback3 != null) {
                    dialogcallback3.onCancel();
                    return;
                }
                return;
        }
    }

}
