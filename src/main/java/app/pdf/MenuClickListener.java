/*
 * Performs one of several fixed reactions to a click, chosen by the action code given at
 * construction: codes 0, 1 and 2 post 1, 6 and 2 to the shared EventBus, code 4 dismisses the
 * dialog held in FilePickerDialog.instance, codes 3 and 5 do nothing, and every other code passes
 * the view to PicListActivity.handleClick.
 */
package app.pdf;

import android.view.View;

import com.velritec.excel2.ui.activity.PdfCreationActivity;
import com.priratra.ocr.PicListActivity;

import app.dialog.FilePickerDialog;
import event.EventBus;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;

    public MenuClickListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int marker = PdfCreationActivity.initMarker;
                EventBus.getInstance().post(1);
                return;
            }
            case 1: {
                int marker = PdfCreationActivity.initMarker;
                EventBus.getInstance().post(6);
                return;
            }
            case 2: {
                int marker = PdfCreationActivity.initMarker;
                EventBus.getInstance().post(2);
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                // FilePickerDialog.instance is a static slot; it is cleared after dismissing, so a
                // repeated tap with code 4 finds null and skips the dismiss.
                FilePickerDialog dialog = FilePickerDialog.instance;
                if (dialog != null) {
                    dialog.dismissSafely();
                    FilePickerDialog.instance = null;
                }
                return;
            }
            case 5:
                return;
            default:
                PicListActivity.handleClick(view);
                return;
        }
    }
}
