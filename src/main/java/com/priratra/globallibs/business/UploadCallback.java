package com.priratra.globallibs.business;

import android.net.Uri;

import callbacks.ConsentCallback;

/**
 * End of one file upload of FileUploadManager: the URL is stored for its Uri and the next pending Uri
 * is uploaded; a failure ends the whole batch (kind 0: temp storage, 1: user storage).
 */
public final class UploadCallback implements ConsentCallback {
    public final FileUploadManager manager;
    public final Uri uri;
    public final int kind;

    public UploadCallback(FileUploadManager manager, Uri uri, int kind) {
        this.manager = manager;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object url) {
        manager.pendingUris.put(uri, (String) url);
        manager.uploadPending();
    }

    @Override
    public void onFailure(Object reason) {
        manager.callback.onFailure(reason);
    }
}
