/*
 * Bridges the picture library's result callback to a FileListCallback: on a result it shows a
 * loading dialog on the activity, then passes the list, the number 24 and the callback to a
 * DispatchRunnable run on a new thread.
 */
package app.filepicker;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.dialog.LoadingDialog;

import camera.core.DispatchRunnable;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class ResultCallbackListener implements OnResultCallbackListener {
    public final AppCompatActivity activity;
    public final FileListCallback callback;

    public ResultCallbackListener(AppCompatActivity activity, FileListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
    public final void onCancel() {
    }

    @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
    public final void onResult(ArrayList arrayList) {
        LoadingDialog.showIfNeeded(this.activity);
        DispatchRunnable task = new DispatchRunnable(arrayList, 24, this.callback);
        new Thread(task).start();
    }
}
