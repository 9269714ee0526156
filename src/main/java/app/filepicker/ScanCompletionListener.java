/*
 * Counts media-scanner completions in a shared AtomicInteger and calls the ConsentCallback with
 * null once the count reaches the number of paths.
 */
package app.filepicker;

import android.media.MediaScannerConnection;
import android.net.Uri;


import java.util.concurrent.atomic.AtomicInteger;

import callbacks.ConsentCallback;

import config.AppConfig;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AtomicInteger counter;
    public final String[] paths;
    public final ConsentCallback callback;

    public ScanCompletionListener(AtomicInteger counter, String[] paths, ConsentCallback callback) {
        this.counter = counter;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        counter.getAndIncrement();
        AppConfig.log("scaned  = " + path + ", num = " + counter);
        // With three paths, the third completion raises the count to 3 and fires onSuccess; the
        // check also runs on every later completion.
        if (counter.get() >= paths.length) {
            callback.onSuccess(null);
        }
    }
}
