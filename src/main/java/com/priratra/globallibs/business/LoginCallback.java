/*
 * Completes a login once user info has loaded: it posts 101 and reports the server's islogin flag
 * instead of the fetch result.
 */
package com.priratra.globallibs.business;

import event.EventBus;
import callbacks.FileCallback;

public final class LoginCallback implements FileCallback {
    public final FileCallback callback;

    /**
     * The islogin value from the login response, captured before the user fetch.
     */
    public final boolean loggedIn;

    public LoginCallback(FileCallback fileCallback, boolean z) {
        this.callback = fileCallback;
        this.loggedIn = z;
    }

    @Override
    public final void onSuccess(Object o1) {
        Boolean succeed = (Boolean) o1;
        EventBus.getInstance().post(101);
        Boolean loggedIn = this.loggedIn;
        this.callback.onSuccess(loggedIn);
    }

    @Override
    public final void onFailure(Object o1) {
        this.callback.onFailure(o1);
    }
}
