package app.api;

import androidx.annotation.NonNull;

import app.model.ApiResult;
import callbacks.FileCallback;
import config.AppConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

/**
 * OkHttp callback of an {@link ApiClient} call: a non-2xx status or a network failure gives
 * ApiResult(10008), a reply that is not JSON 10009, a read error 10010; otherwise the envelope goes to
 * ApiClient.parseResponse. Runs on OkHttp's thread.
 */
public final class ApiResponseCallback implements Callback {
    public final ApiClient client;
    public final FileCallback callback;

    /** The login the request was sent with (made when the call is enqueued). */
    private final int sentUid = appcontext.AppContextHolder.credential.uid;
    private final String sentToken = appcontext.AppContextHolder.credential.token;

    public ApiResponseCallback(ApiClient client, FileCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    /**
     * A 403 rejects the login the request was sent with. When it was sent without one, or a newer
     * login is stored by the time it arrives, the reply fails this call only and the stored login
     * stays (a list refresh sent while logged out must not undo the login that followed).
     */
    private boolean staleRejection(String body) throws JSONException {
        app.model.Credential now = appcontext.AppContextHolder.credential;
        boolean changed = now.uid != sentUid || !java.util.Objects.equals(now.token, sentToken);
        if (sentUid > 0 && !changed) {
            return false;
        }
        org.json.JSONObject reply = new org.json.JSONObject(body);
        return reply.optInt("code") == 403;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        AppConfig.logError(e);
        callback.onFailure(new ApiResult(10008));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        int code = response.code();
        try {
            if (code < 200 || code >= 300) {
                callback.onFailure(new ApiResult(10008));
                return;
            }
            String string = response.body().string();
            AppConfig.log(string);
            if (staleRejection(string)) {
                callback.onFailure(new ApiResult(403, new org.json.JSONObject(string).optString("msg")));
                return;
            }
            ApiClient.parseResponse(client, string, callback);
        } catch (JSONException e) {
            AppConfig.logError(e);
            callback.onFailure(new ApiResult(10009));
        } catch (IOException e) {
            AppConfig.logError(e);
            callback.onFailure(new ApiResult(10010));
        } finally {
            response.close();
        }
    }
}
