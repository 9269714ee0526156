/*
 * Routes an account request's outcome by the kind given at construction. Login kinds hand the JSON
 * to AccountManager's handlers, kind 4 stores the startup config, kind 5 installs the user, and
 * kind 6 reloads user info after a phone bind. Failures are passed to the wrapped callback.
 */
package com.priratra.globallibs.business;

import callbacks.FileCallback;
import app.model.AppConfig;
import app.model.UserInfo;
import org.json.JSONObject;
import oss.OssStorage;

public final class ResponseCallback implements FileCallback {
    /**
     * Callers here use 3 for UUID login, 4 for config, 5 for user info and 6 for phone binding.
     */
    public final int kind;
    public final FileCallback callback;
    public final AccountManager owner;

    /**
     * Kinds 0, 2, 8 and 10 go to handleTokenLogin with dialog types 2, 4, 3 and 1; kinds 1, 3, 7,
     * 9 and the default go to handleLoginResponse. Kinds 4 to 6 never arrive here because
     * onSuccess handles them itself. Example: uuidLogin's kind 3 reaches handleLoginResponse.
     */
    public final void handleResponse(JSONObject jSONObject) {
        AccountManager accountManager = this.owner;
        FileCallback fileCallback = this.callback;
        switch (this.kind) {
            case 0:
                AccountManager.handleTokenLogin(accountManager, 2, jSONObject, fileCallback);
                return;
            case 1:
                AccountManager.handleLoginResponse(accountManager, fileCallback, jSONObject);
                return;
            case 2:
                AccountManager.handleTokenLogin(accountManager, 4, jSONObject, fileCallback);
                return;
            case 3:
                AccountManager.handleLoginResponse(accountManager, fileCallback, jSONObject);
                return;
            case 7:
                AccountManager.handleLoginResponse(accountManager, fileCallback, jSONObject);
                return;
            case 8:
                AccountManager.handleTokenLogin(accountManager, 3, jSONObject, fileCallback);
                return;
            case 9:
                AccountManager.handleLoginResponse(accountManager, fileCallback, jSONObject);
                return;
            case 10:
                AccountManager.handleTokenLogin(accountManager, 1, jSONObject, fileCallback);
                return;
            default:
                AccountManager.handleLoginResponse(accountManager, fileCallback, jSONObject);
                return;
        }
    }

    public ResponseCallback(AccountManager accountManager, FileCallback fileCallback, int i) {
        this.kind = i;
        this.owner = accountManager;
        this.callback = fileCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        AccountManager accountManager;
        FileCallback fileCallback;
        switch (this.kind) {
            case 0:
                handleResponse((JSONObject) obj);
                return;
            case 1:
                handleResponse((JSONObject) obj);
                return;
            case 2:
                handleResponse((JSONObject) obj);
                return;
            case 3:
                handleResponse((JSONObject) obj);
                return;
            case 4:
                accountManager = this.owner;
                // obj is the config model built by ResultCallback kind 3; it is kept in owner.user
                // and its ossConfig is passed to OssStorage before a possibly null callback gets
                // null.
                OssStorage.setConfig((accountManager.user = (AppConfig) obj).ossConfig);
                fileCallback = this.callback;
                if (fileCallback != null) {
                    fileCallback.onSuccess(null);
                    return;
                }
                return;
            case 5:
                // setMemberInfo runs before the callback gets TRUE, so by then the new user is set
                // and 103 has been posted.
                this.owner.setMemberInfo((UserInfo) obj);
                fileCallback = this.callback;
                if (fileCallback != null) {
                    fileCallback.onSuccess(Boolean.TRUE);
                    return;
                }
                return;
            case 6:
                // The bind reply is not used; user info is fetched again with ChainCallback kind 5
                // wrapping this callback.
                this.owner.fetchUserInfo(new ChainCallback(5, this));
                return;
            case 7:
                handleResponse((JSONObject) obj);
                return;
            case 8:
                handleResponse((JSONObject) obj);
                return;
            case 9:
                handleResponse((JSONObject) obj);
                return;
            case 10:
                handleResponse((JSONObject) obj);
                return;
            default:
                handleResponse((JSONObject) obj);
                return;
        }
    }

    @Override
    public final void onFailure(Object obj) {
        // Only kinds 4 and 5 accept a null callback; every other kind requires one.
        FileCallback fileCallback;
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
                this.callback.onFailure(obj);
                return;
            case 4:
                fileCallback = this.callback;
                if (fileCallback != null) {
                    fileCallback.onFailure(obj);
                    return;
                }
                return;
            case 5:
                fileCallback = this.callback;
                if (fileCallback != null) {
                    fileCallback.onFailure(obj);
                    return;
                }
                return;
            case 6:
                this.callback.onFailure(obj);
                return;
            case 7:
                this.callback.onFailure(obj);
                return;
            case 8:
                this.callback.onFailure(obj);
                return;
            case 9:
                this.callback.onFailure(obj);
                return;
            case 10:
                this.callback.onFailure(obj);
                return;
            default:
                this.callback.onFailure(obj);
                return;
        }
    }
}
