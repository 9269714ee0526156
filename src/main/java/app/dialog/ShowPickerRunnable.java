/*
 * Creates a FilePickerDialog from the captured arguments, publishes it as
 * FilePickerDialog.instance, attaches the ResultCallback as its binding and shows it.
 * StorageCheckCallback submits it once onPermissionResult reports true.
 */
package app.dialog;

import app.convert.ResultCallback;
import androidx.appcompat.app.AppCompatActivity;

public final class ShowPickerRunnable implements Runnable {
    public final AppCompatActivity activity;
    public final int requestCode;
    public final int[] ids;
    public final int limit;
    public final boolean flag;
    public final ResultCallback callback;

    public ShowPickerRunnable(AppCompatActivity activity, int requestCode, int[] ids, int limit, boolean z, ResultCallback resultCallback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.ids = ids;
        this.limit = limit;
        this.flag = z;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        int requestCode = this.requestCode;
        int[] ids = this.ids;
        int limit = this.limit;
        boolean flag = this.flag;
        FilePickerDialog filePickerDialog = new FilePickerDialog(activity, requestCode, ids, limit, flag);
        // The static instance is replaced before showing, so it refers to the most recently
        // created picker.
        FilePickerDialog.instance = filePickerDialog;
        filePickerDialog.binding = callback;
        filePickerDialog.showDialog(activity);
    }

}
