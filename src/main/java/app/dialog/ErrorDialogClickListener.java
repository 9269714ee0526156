/*
 * Click handler for the three buttons of DocErrorDialogFragment, selected by mode.
 */
package app.dialog;

import android.view.View;

import com.priratra.globallibs.ui.activities.CustomerServiceActivity;


public final class ErrorDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final DocErrorDialogFragment dialog;

    public ErrorDialogClickListener(DocErrorDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        DocErrorDialogFragment dialog = this.dialog;
        // Mode 0 dismisses first, then sends 1 to docHolder. Mode 1 sends 2 and leaves the dialog
        // open. Any other mode, 2 in practice, starts CustomerServiceActivity from the dialog's
        // activity.
        switch (mode) {
            case 0:
                int i = DocErrorDialogFragment.TYPE_DEFAULT;
                dialog.dismissSafely();
                dialog.docHolder.onResult(1);
                break;
            case 1:
                dialog.docHolder.onResult(2);
                break;
            default:
                int j = DocErrorDialogFragment.TYPE_DEFAULT;
                CustomerServiceActivity.start(dialog.requireActivity());
                break;
        }
    }


}
