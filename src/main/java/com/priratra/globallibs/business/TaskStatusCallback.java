/*
 * Polls a server task until it ends. An empty data string schedules another QueryTask one second
 * later through a new ResultCallback wrapping this same object, so the queries counter carries
 * across rounds. A URL reply is fetched on a background thread with a shared OkHttpClient and
 * parsed. The result or error is then posted through AppConfig.post to the wrapped callback.
 */
package com.priratra.globallibs.business;

import app.docs.DocumentHub;
import callbacks.FileCallback;
import config.AppConfig;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * One /user/QueryTask reply (the data string) of a task started by DocumentHub.submitBusinessRequest:
 * "" = still running (asks /user/QueryTask again after a second), "-1" = failed, "http..." = the result JSON's URL,
 * which is read and handed on as a JSONObject ({"tasktype", "result", "files"}).
 */
public final class TaskStatusCallback implements FileCallback {
    /**
     * 600 empty replies one second apart is about ten minutes of waiting, plus request time.
     */
    private static final int MAX_QUERIES = 600;
    private static OkHttpClient http;

    public final DocumentHub hub;
    public final FileCallback callback;
    public final String taskId;
    public final String taskType;
    /**
     * Counts empty replies and is never reset, so one instance serves one task.
     */
    public int queries;

    public TaskStatusCallback(DocumentHub hub, FileCallback callback, String taskId, String taskType) {
        this.hub = hub;
        this.callback = callback;
        this.taskId = taskId;
        this.taskType = taskType;
    }

    @Override
    public void onSuccess(Object value) {
        // A null value is treated as empty, so it counts as still running.
        String data = value == null ? "" : value.toString();
        if (data.isEmpty()) {
            // Pre-increment: the 600th empty reply fails without another query.
            if (++queries >= MAX_QUERIES) {
                callback.onFailure(null);
                return;
            }
            AppConfig.postDelayed(1000, this::queryAgain);
        } else if (!data.startsWith("http")) {
            callback.onFailure(null);
        } else {
            // execute() blocks, so the fetch runs off the calling thread.
            AppConfig.runInBackground(() -> {
                JSONObject result = null;
                Throwable error = null;
                try {
                    result = fetch(data);
                } catch (Exception e) {
                    error = e;
                }
                // Copied into effectively final locals so the posted lambda can read them.
                JSONObject finalResult = result;
                Throwable finalError = error;
                AppConfig.post(() -> {
                    if (finalResult != null) {
                        callback.onSuccess(finalResult);
                    } else {
                        callback.onFailure(finalError);
                    }
                });
            });
        }
    }

    private void queryAgain() {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskid", taskId);
        map.put("tasktype", taskType);
        // Each new query repeats the same taskId and taskType.
        BusinessApi.getInstance().api.request(new ResultCallback(this, 2), "/user/QueryTask", map);
    }

    @Override
    public void onFailure(Object reason) {
        // A failed query ends the polling; there is no retry.
        callback.onFailure(reason);
    }

    private static synchronized OkHttpClient client() {
        // Built lazily once; the synchronized method makes every thread share one client.
        if (http == null) {
            http = new OkHttpClient();
        }
        return http;
    }

    private static JSONObject fetch(String url) throws Exception {
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body throws, and the catch above turns that into
            // callback.onFailure.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // A body that is not JSON throws JSONException, which the same catch handles.
            return new JSONObject(response.body().string());
        }
    }
}
