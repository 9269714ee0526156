/*
 * Runs after the feedback images have been handled: reads the content and uploaded file list from
 * params as JSON, appends each file as an [IMG] tag and posts content and contact to
 * "/user/Feedback". The reply goes through a kind-0 TrueResultCallback, so the caller's callback
 * sees true on success or the error unchanged on failure.
 */
package com.priratra.globallibs.business;

import java.util.HashMap;

import callbacks.ConsentCallback;
import callbacks.FileCallback;

import app.docs.DocumentHub;


import org.json.JSONArray;
import org.json.JSONObject;


public final class FeedbackSubmitCallback implements ConsentCallback
{
    public final FileUploadManager builder;
    public final HashMap params;
    public final String contact;
    public final FileCallback callback;
    public final DocumentHub account;

    public FeedbackSubmitCallback(DocumentHub account, FileUploadManager builder, HashMap params, String contact, FileCallback callback)
    {
        this.account = account;
        this.builder = builder;
        this.params = params;
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        JSONObject jsonObject = builder.toJsonObject(params);
        String content = jsonObject.optString("content");
        JSONArray files = jsonObject.optJSONArray("files");
        // Append each uploaded image as an [IMG] tag
        for (int i = 0; i < files.length(); i++)
        {
            // Example: content "hi" and files ["a.png", "b.png"] give
            // "hi\n[IMG]a.png[/IMG]\n[IMG]b.png[/IMG]", in array order.
            content = new StringBuilder(content).append("\n[IMG]").append(files.optString(i)).append("[/IMG]").toString();
        }
        BusinessApi businessApi = BusinessApi.getInstance();
        TrueResultCallback resultCallback = new TrueResultCallback(callback, 0);
        HashMap map = new HashMap();
        map.put("content", content);
        map.put("contact", contact);
        // The posted map holds only content and contact; the file list travels inside the content
        // text.
        businessApi.api.post(resultCallback, "/user/Feedback", map);
    }

    /**
     * A failed upload goes on to callback as it is.
     */
    @Override
    public final void onFailure(Object obj)
    {
        callback.onFailure(obj);
    }
}
