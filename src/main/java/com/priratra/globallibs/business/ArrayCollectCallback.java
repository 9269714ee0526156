/*
 * Gathers string results from several asynchronous operations that share one counter and one
 * JSONArray, and reports the whole array once every expected result has arrived.
 */
package com.priratra.globallibs.business;

import org.json.JSONArray;

import callbacks.ConsentCallback;

public final class ArrayCollectCallback implements ConsentCallback {
    /**
     * A one-element array, so every instance built with it decrements the same count.
     */
    public final int[] remaining;
    public final JSONArray results;
    public final ConsentCallback callback;

    public ArrayCollectCallback(int[] r, JSONArray a, TaskUpdateCallback u) {
        remaining = r;
        results = a;
        callback = u;
    }

    @Override
    public final void onSuccess(Object path) {
        String localPath = (String) path;
        remaining[0]--;
        results.put(localPath);
        // With remaining {3}, the third success brings it to 0 and forwards the array, with paths
        // in arrival order. Each failure is forwarded at once and leaves the count unchanged.
        if (remaining[0] == 0) {
            callback.onSuccess(results);
        }
    }

    @Override
    public final void onFailure(Object r) {
        callback.onFailure(r);
    }
}
