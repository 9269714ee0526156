/*
 * Click listener for RespondIssuesDialog's close icon (index 0) and blank area (index 1); every
 * index takes the same path and dismisses the dialog through dismissSafely.
 */
package app.dialog;

import android.view.View;

import com.priratra.globallibs.base.BaseDialogFragment;

public final class ClickHandler implements View.OnClickListener {
    public final RespondIssuesDialog dialog;
    public final int index;
    public ClickHandler(RespondIssuesDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BaseDialogFragment dialog = this.dialog;
        switch (index) {
            case 0:
                dialog.dismissSafely();
                break;
            default:
                dialog.dismissSafely();
                break;
        }
    }
}
