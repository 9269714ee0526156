/*
 * Last step of two upload chains, told apart by kind and the type of next. Kind 0 follows
 * BatchRequestCallback: the success value is the uploaded JSON array, or null when nothing was
 * uploaded, and the job is submitted with the batch's path, pageSize and the item array held in
 * data. Every other kind follows JobQueryCallback: the success value is a result URL, which is
 * posted with the job and task ids and the query JSON held in data to "/jobtask/UpdateTask".
 * Failures go to the owning callback's callback in both cases.
 */
package com.priratra.globallibs.business;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.ConsentCallback;

public final class TaskUpdateCallback implements ConsentCallback
{
    public final int kind;
    public final Object data;
    public final ConsentCallback next;

    public TaskUpdateCallback(ConsentCallback callback0, Object task, int i)
    {
        this.kind = i;
        this.next = callback0;
        this.data = task;
    }

    @Override
    public final void onSuccess(Object urlObj)
    {
        Object callback0 = data;
        switch (kind)
        {
            case 0: // '\0'
                // May be null, since BatchRequestCallback calls onSuccess(null) when there are no
                // maps.
                JSONArray jsonArr = (JSONArray) urlObj;
                BusinessApi bizApi = BusinessApi.getInstance();
                BatchRequestCallback batch = (BatchRequestCallback) next;
                bizApi.submitJob(batch.path, batch.pageSize, (JSONArray) callback0, jsonArr, batch.callback);
                break;

            default:
                String url = (String) urlObj;
                BusinessApi bizApi2 = BusinessApi.getInstance();
                JobQueryCallback query = (JobQueryCallback) next;
                int jobId = query.jobId;
                JSONObject queryDataObj = (JSONObject) callback0;
                HashMap ht = new HashMap();
                // Ids are sent as strings; example: jobId 12 and taskId 3 give "12" and "3".
                ht.put("jobid", String.valueOf(jobId));
                ht.put("taskid", String.valueOf(query.taskId));
                // A null query or a null URL leaves that key out of the request instead of sending
                // an empty value.
                if (queryDataObj != null) {
                    ht.put("query_data", queryDataObj.toString());
                }
                if (url != null) {
                    ht.put("result_url", url);
                }
                bizApi2.api.post(query.callback, "/jobtask/UpdateTask", ht);
                break;
        }
    }

    @Override
    public final void onFailure(Object err)
    {
        ConsentCallback c = next;
        switch (kind)
        {
            case 0: // '\0'
                ((BatchRequestCallback) c).callback.onFailure(err);
                break;

            default:
                ((JobQueryCallback) c).callback.onFailure(err);
                break;
        }
    }
}
