/*
 * Adapts a FileCallback to a continuation. On success it resumes with the stored path and ignores
 * the callback's value. Any nonzero mode also broadcasts MEDIA_SCANNER_SCAN_FILE for that file. On
 * failure it shows the error through ToastUtil, then mode 0 resumes with a CancellationException
 * failure and other modes resume with null. downloadToCache builds it with mode 0.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;

import appcontext.AppContextHolder;
import callbacks.FileCallback;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import toast.ToastUtil;

import java.io.File;
import java.util.concurrent.CancellationException;

public final class ScanContinuation implements FileCallback {
    /**
     * Resumed exactly once per callback, from whichever of onSuccess or onFailure fires.
     */
    public final Continuation continuation;
    public final String path;
    /**
     * 0 means no scan on success and cancellation on failure. Any other value scans on success and
     * resumes with null on failure.
     */
    public final int mode;

    public ScanContinuation(Continuation safeContinuation, String path, int i) {
        this.mode = i;
        this.continuation = safeContinuation;
        this.path = path;
    }

    @Override
    public void onSuccess(Object o) {
        final Continuation continuation = this.continuation;
        final String filePath = this.path;
        // Both outer cases run the same inner switch, so only the inner mode check changes
        // behaviour.
        switch (this.mode) {
            case 0: {
                // The callback's value is cast to String but not used, so a non-String value
                // throws ClassCastException here.
                String result = (String) o;
                switch (this.mode) {
                    case 0: {
                        // Mode 0 resumes with the path only.
                        continuation.resumeWith(filePath);
                        break;
                    }
                    default: {
                        continuation.resumeWith(filePath);

                        int fileSystem = app.filepicker.FileUtils.defaultMode;
                        Uri scanIntentUri1 = Uri.fromFile(new File(filePath));
                        Intent mediaScanIntent1 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scanIntentUri1);
                        AppContextHolder.context.sendBroadcast(mediaScanIntent1);
                        break;
                    }
                }
                break;
            }
            default: {
                String result = (String) o;
                switch (this.mode) {
                    case 0: {
                        continuation.resumeWith(filePath);
                        break;
                    }
                    default: {
                        continuation.resumeWith(filePath);

                        int fileSystem = app.filepicker.FileUtils.defaultMode;
                        Uri scanIntentUri1 = Uri.fromFile(new File(filePath));
                        Intent mediaScanIntent1 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scanIntentUri1);
                        AppContextHolder.context.sendBroadcast(mediaScanIntent1);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Object o) {
        final Continuation continuation = this.continuation;
        switch (this.mode) {
            case 0: {
                // The toast is shown before resuming, so it appears even though the caller is then
                // cancelled.
                ToastUtil.showError(o);
                // createFailure wraps the exception, so the suspended call throws
                // CancellationException when it resumes.
                continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                break;
            }
            default: {
                ToastUtil.showError(o);
                // Other modes resume normally with null, so the caller must handle a missing path.
                continuation.resumeWith(null);
                break;
            }
        }
    }
}
