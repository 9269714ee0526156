/*
 * Converts a successful JSON response into the value its kind expects before passing it on: a job
 * list, a data or vcode string, the config model or a UserInfo. Failures are forwarded, kind 3 as
 * a string.
 */
package com.priratra.globallibs.business;

import com.priratra.globallibs.entity.JobItemEntity;
import callbacks.FileCallback;
import app.model.AppConfig;
import app.model.UserInfo;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ResultCallback implements FileCallback {
    /**
     * 0 and any unlisted kind give a job list; 1 and 2 the data string; 3 an AppConfig; 4 the
     * vcode; 5 a UserInfo. queryJobList uses 6, so it takes the default path.
     */
    public final int kind;
    public final FileCallback callback;

    public final void dispatchResult(JSONObject jSONObject) {
        FileCallback fileCallback = this.callback;
        JSONArray optJSONArray = null;
        switch (this.kind) {
            case 0:
                // A null response or missing data array yields an empty list rather than an error.
                if (jSONObject != null) {
                    optJSONArray = jSONObject.optJSONArray("data");
                }
                fileCallback.onSuccess(JobItemEntity.fromJsonArray(optJSONArray == null ? new JSONArray() : optJSONArray));
                return;
            case 1:
                // Kinds 1 to 5 read from the response directly and need it non-null.
                fileCallback.onSuccess(jSONObject.optString("data"));
                return;
            case 2:
                fileCallback.onSuccess(jSONObject.optString("data"));
                return;
            case 3:
                // Kind 3 feeds initConfig: the model reaches ResponseCallback kind 4.
                fileCallback.onSuccess(new AppConfig(jSONObject));
                return;
            case 4:
                fileCallback.onSuccess(jSONObject.optString("vcode"));
                return;
            case 5:
                // Kind 5 feeds fetchUserInfo, whose ResponseCallback kind 5 installs the UserInfo.
                fileCallback.onSuccess(new UserInfo(jSONObject));
                return;
            default:
                if (jSONObject != null) {
                    optJSONArray = jSONObject.optJSONArray("data");
                }
                fileCallback.onSuccess(JobItemEntity.fromJsonArray(optJSONArray == null ? new JSONArray() : optJSONArray));
                return;
        }
    }

    public ResultCallback(FileCallback fileCallback, int i) {
        this.kind = i;
        this.callback = fileCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                dispatchResult((JSONObject) obj);
                return;
            case 1:
                dispatchResult((JSONObject) obj);
                return;
            case 2:
                dispatchResult((JSONObject) obj);
                return;
            case 3:
                dispatchResult((JSONObject) obj);
                return;
            case 4:
                dispatchResult((JSONObject) obj);
                return;
            case 5:
                dispatchResult((JSONObject) obj);
                return;
            default:
                dispatchResult((JSONObject) obj);
                return;
        }
    }

    @Override
    public final void onFailure(Object obj) {
        switch (this.kind) {
            case 0:
                this.callback.onFailure(obj);
                return;
            case 1:
                this.callback.onFailure(obj);
                return;
            case 2:
                this.callback.onFailure(obj);
                return;
            case 3:
                // Kind 3 stringifies the failure, so obj must be non-null here and the receiver
                // gets a String.
                this.callback.onFailure(obj.toString());
                return;
            case 4:
                this.callback.onFailure(obj);
                return;
            case 5:
                this.callback.onFailure(obj);
                return;
            default:
                this.callback.onFailure(obj);
                return;
        }
    }
}
