/*
 * Click handler for both buttons of BottomDialogFragment, where the kind given at construction
 * selects the branch. Each branch first dismisses the dialog. Then, if the dialog's callback2 is
 * set, it casts that to DialogCallbackWrapper and calls onConfirm for kind 0 or onCancel for any
 * other kind.
 */
package app.dialog;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomDialogFragment dialog;

    public ActionClickListener(BottomDialogFragment bottomDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = bottomDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Dismissal happens before the callback, so the callback runs with the dialog
                // already closing, and a null callback2 still closes it.
                dialog.dismissSafely();
                ResultListener resultListener = dialog.callback2;
                if (resultListener != null) {
                    ((DialogCallbackWrapper) resultListener).callback.onConfirm();
                    break;
                }
                break;
            default:
                dialog.dismissSafely();
                ResultListener resultListener2 = dialog.callback2;
                if (resultListener2 != null) {
                    ((DialogCallbackWrapper) resultListener2).callback.onCancel();
                    break;
                }
                break;
        }
    }
}
