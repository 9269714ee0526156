package app.pdf;

import android.view.View;

import com.velritec.excel2.ui.activity.PdfCreationActivity;
import com.velritec.excel2.ui.fragment.HomeFragment;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.priratra.ocr.PicListActivity;

import app.dialog.FilePickerDialog;
import app.event.EventDispatcher;

/**
 * Maps menu actions to event codes and dialog operations. Values 3 and 5 deliberately do nothing.
 */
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
                // Actions 0, 1 and 2 post the codes 1, 6 and 2 respectively.
                EventDispatcher.getInstance().post(1);
                return;
            }
            case 1: {
                int marker = PdfCreationActivity.initMarker;
                EventDispatcher.getInstance().post(6);
                return;
            }
            case 2: {
                int marker = PdfCreationActivity.initMarker;
                EventDispatcher.getInstance().post(2);
                return;
            }
            case 3: {
                int marker = HomeFragment.initMarker;
                return;
            }
            case 4: {
                BaseDialogFragment dialog = FilePickerDialog.activeDialog;
                // Clearing the field after closing makes a second tap, or a tap with no open
                // picker, do nothing.
                if (dialog != null) {
                    dialog.close();
                    FilePickerDialog.activeDialog = null;
                }
                return;
            }
            case 5:
                return;
            default:
                // Any unlisted action is passed to PicListActivity along with the clicked view.
                PicListActivity.handleClick(view);
                return;
        }
    }
}
