/*
 * Handles the two buttons of an AlertDialogFragment. Both paths dismiss the dialog before any
 * callback runs. When the fragment's chained flag is true, the cancel path opens a follow-up alert
 * instead of reporting a cancel.
 */
package app.dialog;

import android.view.View;

import callbacks.DialogCallback;
import com.priratra.globallibs.business.ChainCallback;

public final class AlertButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialogFragment dialog;

    public AlertButtonClickListener(AlertDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AlertDialogFragment dialog = this.dialog;
        // AlertDialogFragment.onViewCreated binds mode 0 to the cancel view and mode 1 to the OK
        // view.
        switch (mode) {
            case 0:
                int i = AlertDialogFragment.TYPE_DEFAULT;
                dialog.dismissSafely();
                if (!dialog.chained) {
                    DialogCallback dialogcallback = dialog.callback3;
                    if (dialogcallback != null) {
                        dialogcallback.onCancel();
                    }
                } else {
                    // When chained, cancel does not reach callback3 directly. A new type-1 alert
                    // is shown built from confirmLabel, cancelLabel and detail, and its callback3
                    // is a ChainCallback wrapping the original dialog.
                    AlertDialogFragment alertdialogfragment = new AlertDialogFragment(1);
                    alertdialogfragment.okText = dialog.confirmLabel;
                    alertdialogfragment.cancelText = dialog.cancelLabel;
                    alertdialogfragment.body = dialog.detail;
                    alertdialogfragment.showDialog(dialog.requireActivity());
                    alertdialogfragment.callback3 = new ChainCallback(1, dialog);

                }
                break;
            default:
                int j = AlertDialogFragment.TYPE_DEFAULT;
                dialog.dismissSafely();
                DialogCallback dialogCallback = dialog.callback3;
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                    break;
                }
                break;
        }
    }

}
