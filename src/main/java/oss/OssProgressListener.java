/*
 * Writes each progress update of an OSS put request to the debug log as the object key followed by
 * bytes sent over total bytes.
 */
package oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import config.AppConfig;

/**
 * Logs the progress of an upload.
 */
public final class OssProgressListener implements OSSProgressCallback<PutObjectRequest> {
    public final Object callback;
    public final int kind;

    public OssProgressListener(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // For example, 512 of 2048 bytes for key a.pdf logs "upload a.pdf 512/2048".
        AppConfig.logDebug("upload " + request.getObjectKey() + " " + currentSize + "/" + totalSize);
    }
}
