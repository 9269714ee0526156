package common;

import callbacks.ConsentCallback;
import config.AppConfig;

/**
 * Waits for the editor's document to be on hand before a share / share-as-PDF / share-as-image /
 * print (kind 0..3, the editor menu index). The export itself runs in app.pdf.ExportFileJob,
 * chosen by the request flag EditorJsBridge set on EditActivity; this only reports the outcome.
 */
public final class ShareCallback implements ConsentCallback {
    public final int kind;

    public ShareCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        AppConfig.log("editor export " + this.kind + " done: " + result);
    }

    @Override
    public void onFailure(Object reason) {
        AppConfig.log("editor export " + this.kind + " failed: " + reason);
    }
}
