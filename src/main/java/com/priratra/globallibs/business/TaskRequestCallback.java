/*
 * Once a preceding step succeeds, turns the task parameters into JSON and posts them to
 * /user/RequestTask, and a mode-0 MultiModeCallback handles the reply. A failure of that step goes
 * straight to the caller's callback.
 */
package com.priratra.globallibs.business;

import java.util.HashMap;

import org.json.JSONObject;

import callbacks.ConsentCallback;
import callbacks.FileCallback;
import app.docs.DocumentHub;

public final class TaskRequestCallback implements ConsentCallback {

    public final DocumentHub session;
    public final FileUploadManager uploader;
    public final HashMap params;
    public final String taskType;
    public final FileCallback callback;

    public TaskRequestCallback(DocumentHub s, FileUploadManager u, HashMap p, String t, FileCallback cb) {
        session = s;
        uploader = u;
        params = p;
        taskType = t;
        callback = cb;
    }

    @Override
    public final void onSuccess(Object result) {
        // The conversion runs here rather than at construction, so each Uri in params is swapped
        // for whatever URL pendingUris holds at this moment.
        JSONObject jsonObject = uploader.toJsonObject(params);
        BusinessApi api = BusinessApi.getInstance();
        MultiModeCallback resultCallback = new MultiModeCallback(session, taskType, callback);
        HashMap map = new HashMap<>();
        map.put("tasktype", taskType);
        // The request sends two fields: tasktype, and taskparams as the JSON text.
        map.put("taskparams", jsonObject.toString());
        api.api.post(new ResultCallback(resultCallback, 1), "/user/RequestTask", map);
    }

    @Override
    public final void onFailure(Object r) {
        // No request is sent after a failed earlier step.
        callback.onFailure(r);
    }
}
