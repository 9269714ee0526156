/*
 * Runs once an earlier step succeeds: converts items to a JSON array, uploads every map in maps as
 * JSON and ends in a TaskUpdateCallback of kind 0, which submits the job with path and pageSize.
 * Each upload gets an ArrayCollectCallback sharing one countdown and one result array, both
 * leading to that same TaskUpdateCallback. Failures of the earlier step pass to callback
 * unchanged.
 */
package com.priratra.globallibs.business;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import callbacks.ConsentCallback;
import callbacks.FileCallback;


public final class BatchRequestCallback implements ConsentCallback
{
    public final FileUploadManager builder;
    public final List items;
    public final List maps;
    public final String path;
    public final int pageSize;
    public final FileCallback callback;

    public BatchRequestCallback(FileUploadManager builder, ArrayList items, ArrayList maps, String p_path, FileCallback callback)
    {
        this.builder = builder;
        this.items = items;
        this.maps = maps;
        this.path = p_path;
        // Fixed at 20 and passed by TaskUpdateCallback as the second argument of submitJob.
        this.pageSize = 20;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        JSONArray jsonArr = builder.toJsonArray(items);
        TaskUpdateCallback taskUpdate = new TaskUpdateCallback(this, jsonArr, 0);
        // When maps is null or empty, nothing is uploaded and the job is submitted at once with a null
        // extra array.
        if (maps == null || maps.isEmpty())
        {
            taskUpdate.onSuccess(null);
            return;
        }
        // Shared countdown and result array for the parallel uploads
        int[] count = new int[]{maps.size()};
        JSONArray finalItems = new JSONArray();
        for (Object m : maps) {
            // Each element is cast to HashMap; all uploads share the same count array, finalItems
            // and taskUpdate.
            builder.uploadAsJson((HashMap) m, new ArrayCollectCallback(count, finalItems, taskUpdate));
        }
    }

    @Override
    public final void onFailure(Object obj)
    {
        callback.onFailure(obj);
    }
}
