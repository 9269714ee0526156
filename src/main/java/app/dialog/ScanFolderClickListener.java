/*
 * Handles two picker actions. Mode 0 finishes with the adapter's current selection through
 * owner.binding. Any other mode shows a loading dialog and asks the platform media scanner to
 * rescan the external storage root, with completion handled by ScanCompletionListener.
 */
package app.dialog;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import app.camera.control.CallbackDispatcher;
import app.filepicker.ScanCompletionListener;
import config.AppConfig;
import appcontext.AppContextHolder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScanFolderClickListener implements View.OnClickListener {
    public final int mode;
    public final FilePickerDialog owner;

    public ScanFolderClickListener(FilePickerDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        FilePickerDialog owner = this.owner;
        switch (mode) {
            case 0:
                owner.binding.finishWithList(owner.fileAdapter.selected);
                return;
            default:
                LoadingDialog.showIfNeeded(owner.host);
                CallbackDispatcher callbackdispatcher = new CallbackDispatcher(3, owner);
                // Only the storage root is submitted. The null MIME array lets the scanner infer
                // types. The counter, path array and CallbackDispatcher go to the completion
                // listener.
                String[] paths = {Environment.getExternalStorageDirectory().getAbsolutePath()};
                AppConfig.log("scan path = " + paths[0]);
                AtomicInteger integer = new AtomicInteger();
                MediaScannerConnection.scanFile(AppContextHolder.context, paths, null, new ScanCompletionListener(integer, paths, callbackdispatcher));
                return;
        }
    }

}
