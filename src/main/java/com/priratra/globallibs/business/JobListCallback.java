/*
 * Forwards a job list result to a wrapped callback, shaped by kind: kind 0 wants a single job, and
 * others want the whole list. Failures pass through unchanged.
 */
package com.priratra.globallibs.business;

import com.priratra.globallibs.entity.JobItemEntity;
import callbacks.FileCallback;
import sdk.SdkRegistry;

import java.util.List;

public final class JobListCallback implements FileCallback {
    public final int kind;
    public final FileCallback callback;

    public final SdkRegistry scheduler;

    /**
     * Kind 0 sends the first JobItemEntity, or fails with null when the list is empty; every other
     * kind sends the list as given.
     */
    public final void deliverList(List list) {
        switch (this.kind) {
            case 0:
                if (list.size() > 0) {
                    this.callback.onSuccess((JobItemEntity) list.get(0));
                } else {
                    this.callback.onFailure(null);
                }
                return;
            case 1:
                this.callback.onSuccess(list);
                return;
            default:
                this.callback.onSuccess(list);
                return;
        }
    }

    public JobListCallback(FileCallback fileCallback, int i) {
        this.scheduler = SdkRegistry.get();
        this.kind = i;
        this.callback = fileCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                deliverList((List) obj);
                return;
            case 1:
                deliverList((List) obj);
                return;
            default:
                deliverList((List) obj);
                return;
        }
    }

    @Override
    public final void onFailure(Object obj) {
        switch (this.kind) {
            case 0:
                this.callback.onFailure(obj);
                return;
            case 1:
                this.callback.onFailure(obj);
                return;
            default:
                this.callback.onFailure(obj);
                return;
        }
    }
}
