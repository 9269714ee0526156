/* STAND-IN (not the real Aliyun OSS SDK): only the members this app calls. */
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private final Future<T> future;
    private volatile boolean canceled;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }

    public void cancel() {
        canceled = true;
        future.cancel(true);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    public void waitUntilFinished() {
        try {
            future.get();
        } catch (InterruptedException | ExecutionException ignored) {
        }
    }

    /**
     * After a failed upload this returns null, unlike the real SDK, which throws the request's
     * ClientException or ServiceException.
     */
    public T getResult() throws Exception {
        return future.get();
    }
}
