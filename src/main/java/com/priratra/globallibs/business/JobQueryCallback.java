/*
 * Runs once an earlier step succeeds: converts params to a JSON object and uploads extra as JSON.
 * The upload ends in a kind-1 TaskUpdateCallback that posts the result URL with jobId, taskId and
 * the query data to "/jobtask/UpdateTask", reporting to callback; a failure of the earlier step
 * passes straight to callback.
 */
package com.priratra.globallibs.business;

import java.util.HashMap;

import org.json.JSONObject;

import callbacks.ConsentCallback;
import callbacks.FileCallback;


public final class JobQueryCallback implements ConsentCallback
{
    public final FileUploadManager builder;
    public final HashMap params;
    public final HashMap extra;
    public final int jobId;
    public final int taskId;
    public final FileCallback callback;

    public JobQueryCallback(FileUploadManager builder, HashMap params, HashMap extra, int jobId, int taskId, FileCallback callback)
    {
        this.builder = builder;
        this.params = params;
        this.extra = extra;
        this.jobId = jobId;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        FileUploadManager builder = this.builder;
        JSONObject jsonObj = builder.toJsonObject(params);
        // The query JSON is held by the TaskUpdateCallback until the upload reports its URL.
        TaskUpdateCallback taskUpdate = new TaskUpdateCallback(this, jsonObj, 1);
        builder.uploadAsJson(extra, taskUpdate);
    }

    @Override
    public final void onFailure(Object obj)
    {
        callback.onFailure(obj);
    }
}
