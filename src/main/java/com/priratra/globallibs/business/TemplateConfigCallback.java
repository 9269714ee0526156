/*
 * Turns the template config reply into two maps keyed by integer doc type. Both are installed on
 * the BusinessManager together, only after parsing ends. Hot values are lists of strings; type
 * values are lists of JSONObject. A missing section yields an empty map, not null.
 */
package com.priratra.globallibs.business;

import callbacks.FileCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of /officetpl/TemplateCfg ({data: {hot: {doctype: [keyword]}, tpltypes: {doctype: [{id, title}]}}})
 * stored in the BusinessManager (kind 0), then callback.onSuccess(true).
 */
public final class TemplateConfigCallback implements FileCallback {
    public final BusinessManager manager;
    public final FileCallback callback;
    public final int kind;

    public TemplateConfigCallback(BusinessManager manager, FileCallback callback, int kind) {
        this.manager = manager;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        // ApiClient hands over the reply's data object itself ({hot, tpltypes}); a whole envelope is read too.
        JSONObject data = value instanceof JSONObject ? ((JSONObject) value).optJSONObject("data") : null;
        // A bare object is accepted only if it has tpltypes; {"hot":{...}} alone fails with a null
        // reason.
        if (data == null && value instanceof JSONObject && ((JSONObject) value).has("tpltypes")) {
            data = (JSONObject) value;
        }
        if (data == null) {
            callback.onFailure(null);
            return;
        }
        HashMap<Integer, Object> hot = new HashMap<>();
        JSONObject hotJson = data.optJSONObject("hot");
        // A missing hot object gives a null iterator, which ends the loop at once.
        for (Iterator<String> it = hotJson == null ? null : hotJson.keys(); it != null && it.hasNext(); ) {
            String key = it.next();
            JSONArray list = hotJson.optJSONArray(key);
            ArrayList<Object> words = new ArrayList<>();
            // A non-string entry becomes its string form.
            for (int i = 0; list != null && i < list.length(); i++) {
                words.add(list.optString(i));
            }
            // A non-numeric key such as "word" makes Integer.valueOf throw out of onSuccess,
            // leaving the manager unchanged.
            hot.put(Integer.valueOf(key), words);
        }
        HashMap<Integer, Object> types = new HashMap<>();
        JSONObject typeJson = data.optJSONObject("tpltypes");
        for (Iterator<String> it = typeJson == null ? null : typeJson.keys(); it != null && it.hasNext(); ) {
            String key = it.next();
            JSONArray list = typeJson.optJSONArray(key);
            ArrayList<Object> items = new ArrayList<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                // optJSONObject gives null for a non-object entry, so a list may hold nulls.
                items.add(list.optJSONObject(i));
            }
            types.put(Integer.valueOf(key), items);
        }
        // Assigned only after both maps are built.
        manager.config = hot;
        manager.extras = types;
        callback.onSuccess(Boolean.TRUE);
    }

    @Override
    public void onFailure(Object reason) {
        // The manager keeps its previous config, which is null if none was ever loaded.
        callback.onFailure(reason);
    }
}
