/*
 * Bridges permission consent and pending-request results for the main screen, with the mode
 * choosing one of four flows. When permission is granted, modes 0 and 1 start an OCR batch and
 * modes 2 and 3 start a capture, each registering a listener that wraps a new MainActivityCallback
 * with the same mode. That callback's onSuccess then posts the matching VipCheckRunnable or
 * LaunchRunnable through host.runUI.
 */
package app.pdf;

import com.priratra.ocr.OcrLibs;

import java.util.List;

import callbacks.ConsentCallback;
import app.convert.FileActions;
import app.convert.OcrBatchListener;
import app.convert.OcrCaptureListener;
import app.request.PendingRequest;

public final class MainActivityCallback implements PendingRequest, ConsentCallback {
    /**
     * Modes 0 and 1 expect a List result and choose the batch or add path; 2 and 3 expect a String
     * and choose LaunchRunnable mode 0 or 1. Any value above 3 behaves like 3.
     */
    public final int mode;
    public final MainActivityBase host;

    public MainActivityCallback(MainActivityBase host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onSuccess(Object obj) {
        int mode = this.mode;
        MainActivityBase host = this.host;
        switch (mode) {
            case 0:
                // The cast assumes the request delivers a List in this mode; any other type throws
                // ClassCastException.
                List list = (List) obj;
                VipCheckRunnable batchRunnable = new VipCheckRunnable(list, host, 0);
                int batchMode = MainActivityBase.DEFAULT_MODE;
                host.runUI(batchRunnable);
                return;
            case 1:
                List list2 = (List) obj;
                VipCheckRunnable addRunnable = new VipCheckRunnable(list2, host, 1);
                int addMode = MainActivityBase.DEFAULT_MODE;
                host.runUI(addRunnable);
                return;
            case 2:
                String str = (String) obj;
                LaunchRunnable captureRunnable = new LaunchRunnable(host, str, 0);
                int captureMode = MainActivityBase.DEFAULT_MODE;
                host.runUI(captureRunnable);
                return;
            default:
                String str2 = (String) obj;
                LaunchRunnable launchRunnable = new LaunchRunnable(host, str2, 1);
                int launchMode = MainActivityBase.DEFAULT_MODE;
                host.runUI(launchRunnable);
                return;
        }
    }

    @Override
    public void onFailure(Object obj) {
    }

    @Override
    public void onPermissionResult(boolean granted) {
        int mode = this.mode;
        MainActivityBase host = this.host;
        switch (mode) {
            case 0:
                // A denied permission returns without starting OCR or registering a listener.
                if (granted) {
                    FileActions fileActions = FileActions.INSTANCE;
                    // The listener reuses this mode so the later onSuccess takes the matching
                    // case.
                    MainActivityCallback listener = new MainActivityCallback(host, 0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "activity");
                    OcrLibs.startBatch(host);
                    OcrLibs.setOnTaskListener(new OcrBatchListener(host, listener));
                    return;
                }
                return;
            case 1:
                if (granted) {
                    FileActions fileActions2 = FileActions.INSTANCE;
                    MainActivityCallback listener2 = new MainActivityCallback(host, 1);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "activity");
                    OcrLibs.startBatch(host);
                    OcrLibs.setOnTaskListener(new OcrBatchListener(host, listener2));
                    return;
                }
                return;
            case 2:
                if (granted) {
                    FileActions fileActions3 = FileActions.INSTANCE;
                    MainActivityCallback listener3 = new MainActivityCallback(host, 2);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "activity");
                    OcrLibs.startCapture(host);
                    OcrLibs.setOnTaskListener(new OcrCaptureListener(host, listener3));
                    return;
                }
                return;
            default:
                if (granted) {
                    FileActions fileActions4 = FileActions.INSTANCE;
                    MainActivityCallback listener4 = new MainActivityCallback(host, 3);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "activity");
                    OcrLibs.startCapture(host);
                    OcrLibs.setOnTaskListener(new OcrCaptureListener(host, listener4));
                    return;
                }
                return;
        }
    }
}
