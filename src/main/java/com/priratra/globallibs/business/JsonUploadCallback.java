/*
 * Forwards the upload's success value and failure reason unchanged to the wrapped ConsentCallback.
 */
package com.priratra.globallibs.business;

import callbacks.ConsentCallback;

/**
 * End of FileUploadManager.uploadAsJson: hands the uploaded JSON's URL (or the failure) on.
 */
public final class JsonUploadCallback implements ConsentCallback {
    public final FileUploadManager manager;
    public final int kind;
    public final ConsentCallback callback;

    public JsonUploadCallback(FileUploadManager manager, int kind, ConsentCallback callback) {
        this.manager = manager;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object url) {
        // The value is passed on as received, with no type check.
        callback.onSuccess(url);
    }

    @Override
    public void onFailure(Object reason) {
        callback.onFailure(reason);
    }
}
