/*
 * Handles taps on the file chooser sheet, with switch0 picking the action: codes 0 and 1 log an
 * event and pass that code to the dialog's callback, code 2 opens the import instructions dialog,
 * and any other code closes the sheet and reports a cancel.
 */
package app.filepicker2;

import android.view.View;

import config.AppConfig;
import app.dialog2.ImportInstructionsDialog;

import androidx.fragment.app.DialogFragment;

public final class ChooserClickListener implements View.OnClickListener {

  public final int switch0;
  public final FileChooserDialog filechooserdialog;

  public ChooserClickListener(FileChooserDialog filechooserdialog, int i) {
    switch0 = i;
    this.filechooserdialog = filechooserdialog;
  }

  @Override
  public final void onClick(View view) {
    switch (switch0) {
      case 0:
        FileChooserDialog fileChooserDialog = FileChooserDialog.current;
        filechooserdialog.getClass();
        AppConfig.track("打开-文件列表");
        // This branch does not dismiss the sheet; it stays open after the callback returns.
        filechooserdialog.callback.accept(0);
        return;
      case 1:
        FileChooserDialog fileChooserDialog2 = FileChooserDialog.current;
        filechooserdialog.getClass();
        AppConfig.track("打开-系统选取");
        filechooserdialog.callback.accept(1);
        return;
      case 2:
        FileChooserDialog fileChooserDialog3 = FileChooserDialog.current;
        filechooserdialog.getClass();
        new ImportInstructionsDialog().showDialog(filechooserdialog.requireActivity());
        return;
      default:
        FileChooserDialog fileChooserDialog4 = FileChooserDialog.current;
        filechooserdialog.getClass();
        // The dismissed dialog is the static current instance, not necessarily filechooserdialog;
        // once current is cleared, a second tap skips the dismiss but still calls onCancel.
        DialogFragment baseDialog = FileChooserDialog.current;
        if (baseDialog != null) {
          baseDialog.dismissAllowingStateLoss();
          FileChooserDialog.current = null;
        }
        filechooserdialog.callback.onCancel();
        return;
    }
  }
}
