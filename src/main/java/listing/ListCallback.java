package listing;

import java.util.ArrayList;

import app.dialog.FilePickerDialog;
import app.dialog.LoadingDialog;

/**
 * Runs on the picker's host when MediaLoaderTask has listed the files of one location (kind):
 * they replace the picker's list, the type/name filter is applied and the loading dialog goes.
 */
public final class ListCallback implements Runnable {
    public final FilePickerDialog picker;
    public final int kind;
    public final ArrayList files;

    public ListCallback(FilePickerDialog picker, int kind, ArrayList files, int unused) {
        this.picker = picker;
        this.kind = kind;
        this.files = files;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLater();
        if (picker.fileAdapter == null) {
            return;
        }
        picker.fileAdapter.allFiles = files == null ? new ArrayList() : files;
        picker.fileAdapter.applyFilter();
        picker.fileAdapter.notifyDataSetChanged();
    }
}
