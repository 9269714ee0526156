/*
 * Runs once an earlier step succeeds: converts items to a JSON array and submits a job under name
 * with limit and a null extra array, with the outcome going straight to callback. Nothing is
 * uploaded first, unlike the batch path, and a failure of the earlier step is passed on unchanged.
 */
package com.priratra.globallibs.business;

import java.util.ArrayList;
import java.util.List;

import callbacks.ConsentCallback;
import callbacks.FileCallback;


import org.json.JSONArray;

public final class TaskSubmitCallback implements ConsentCallback
{
    public final FileUploadManager builder;
    public final List items;
    public final String name;
    public final int limit;
    public final FileCallback callback;

    public TaskSubmitCallback(FileUploadManager builder, ArrayList items, String name, int limit, FileCallback callback)
    {
        this.builder = builder;
        this.items = items;
        this.name = name;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        JSONArray jsonArray = builder.toJsonArray(items);
        BusinessApi businessApi = BusinessApi.getInstance();
        FileCallback dialogcallback = callback;
        // The null fourth argument is the place where the batch path passes its uploaded array.
        businessApi.submitJob(name, limit, jsonArray, null, dialogcallback);
    }

    @Override
    public final void onFailure(Object obj)
    {
        callback.onFailure(obj);
    }
}
