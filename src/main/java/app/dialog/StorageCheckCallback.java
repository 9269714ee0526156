/*
 * Continuation for a permission request that carries the picker arguments, so the picker can be
 * opened once the result is known.
 */
package app.dialog;

import app.convert.ResultCallback;
import config.AppConfig;
import androidx.appcompat.app.AppCompatActivity;
import app.request.PendingRequest;

public final class StorageCheckCallback implements PendingRequest {

    public final ResultCallback callback;
    public final AppCompatActivity activity;
    public final int requestCode;
    public final int[] ids;
    public final int limit;
    public final boolean enabled;

    public StorageCheckCallback(int requestCode, int limit, AppCompatActivity activity, ResultCallback callback, boolean enabled, int[] ids) {
        this.callback = callback;
        this.activity = activity;
        this.requestCode = requestCode;
        this.ids = ids;
        this.limit = limit;
        this.enabled = enabled;
    }


    @Override
    public void onPermissionResult(boolean userInitiated) {
        // A false result ends the flow with finishWithList(null). A true result hands a
        // ShowPickerRunnable with the same arguments to AppConfig.runInBackground.
        if (!userInitiated) {
            callback.finishWithList(null);
        } else {
            AppConfig.runInBackground(new ShowPickerRunnable(activity, requestCode, ids, limit, enabled, callback));
        }
    }


}
