/*
 * Wraps one server record as a JSONObject holding the record's top-level entries, with typed
 * fields read once when it is built. The constructor hands copy() to the super constructor and
 * then fills the fields with opt readers, so a missing key gives 0 or "" rather than an error.
 * Each object in "tasks" becomes a Task, and fromJsonArray applies the same rules to a whole
 * array. The fields are not written back to the JSON, so changing one leaves the map as it was.
 */
package com.priratra.globallibs.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A record from the server (a job from /jobtask/JobList or SubmitJob, or a template from
 * /officetpl/TemplateList): the JSON itself (readers such as TemplateAdapter use optString) plus
 * the job fields id, title, ctime (seconds), jobtype, status (10 = done) and tasks.
 */
public class JobItemEntity extends JSONObject {
    public int id;
    public String title;
    public long ctime;
    public int jobtype;
    public int status;
    public List<Task> tasks = new ArrayList<>();

    /** One task of a job: query_data holds the job's parameters (e.g. "priratra_fileTag"). */
    public static class Task {
        public int id;
        public JSONObject query_data = new JSONObject();
        public String result_url = "";
        public int status;

        public Task(JSONObject json) {
            id = json.optInt("id");
            // query_data may arrive as a nested object or as a JSON text. When it is not an
            // object, the text is parsed instead: a missing key parses "{}", and text that fails
            // to parse, such as a number read as "5", falls back to an empty object.
            JSONObject data = json.optJSONObject("query_data");
            if (data == null) {
                try {
                    data = new JSONObject(json.optString("query_data", "{}"));
                } catch (JSONException e) {
                    data = new JSONObject();
                }
            }
            query_data = data;
            result_url = json.optString("result_url");
            status = json.optInt("status");
        }

        @Override
        public String toString() {
            return "{id=" + id + ", query_data=" + query_data + ", result_url=" + result_url + ", status=" + status + "}";
        }
    }

    public JobItemEntity(JSONObject json) {
        // copy() walks only the top-level keys of json to build the map for the JSONObject(Map)
        // constructor. The typed fields below are then read from the argument, not from this
        // object.
        super(copy(json));
        id = json.optInt("id");
        title = json.optString("title");
        ctime = json.optLong("ctime");
        jobtype = json.optInt("jobtype");
        status = json.optInt("status");
        JSONArray list = json.optJSONArray("tasks");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject task = list.optJSONObject(i);
                // Entries that are not objects are skipped, so tasks can be shorter than the
                // array.
                if (task != null) tasks.add(new Task(task));
            }
        }
    }

    private static Map<String, Object> copy(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    public static List<JobItemEntity> fromJsonArray(JSONArray array) {
        List<JobItemEntity> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Elements that are not objects are dropped; for example, [{"id":1}, 5] yields one
            // entity.
            if (item != null) list.add(new JobItemEntity(item));
        }
        return list;
    }
}
