/*
 * Receives the completion of one OSS put request and reports it to a FileCallback. On success it
 * logs the ETag, the request id and the time since UploadTimer.startTime, then passes the object's
 * URL. On failure it logs whichever exceptions the SDK supplied and passes a message text.
 */
package handlers;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import callbacks.FileCallback;
import config.AppConfig;
import oss.OssStorage;
import timing.UploadTimer;

/**
 * End of an OSS upload: success gives the callback the object's URL (config.domain + "/" + key),
 * failure the error text.
 */
public final class UploadResultHandler implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final OssStorage storage;
    public final String dir;
    public final String name;
    public final FileCallback callback;
    public final int kind;

    public UploadResultHandler(OssStorage storage, String dir, String name, FileCallback callback, int kind) {
        this.storage = storage;
        this.dir = dir;
        this.name = name;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        AppConfig.log("upload ok " + result.getETag() + " " + result.getRequestId() + " in "
                + (System.currentTimeMillis() - UploadTimer.startTime) + " ms");
        // The domain and the object key are joined with one slash: domain "D" and key "docs/a.pdf"
        // give "D/docs/a.pdf".
        callback.onSuccess(storage.config.domain + "/" + request.getObjectKey());
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // This stays null when both exceptions are null, and the callback then receives null.
        String message = null;
        if (clientException != null) {
            AppConfig.logError(clientException);
            message = clientException.getMessage();
        }
        if (serviceException != null) {
            AppConfig.logError("ErrorCode", serviceException.getErrorCode());
            AppConfig.logError("RequestId", serviceException.getRequestId());
            AppConfig.logError("HostId", serviceException.getHostId());
            AppConfig.logError("RawMessage", serviceException.getRawMessage());
            // When both exceptions are present, the service error's message is passed on because
            // it is assigned last.
            message = serviceException.getMessage();
        }
        callback.onFailure(message);
    }
}
