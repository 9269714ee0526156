/*
 * Acts on the user's answer in the account-switch LoginDialog raised by handleTokenLogin.
 */
package com.priratra.globallibs.business;

import com.velritec.word.excel.R;

import appcontext.AppContextHolder;
import callbacks.DialogCallback;
import callbacks.FileCallback;
import org.json.JSONObject;

public final class LoginFlowListener implements DialogCallback {
    public final FileCallback callback;

    public final AccountManager owner;

    public final JSONObject params;

    public LoginFlowListener(AccountManager accountManager, FileCallback fileCallback, JSONObject jSONObject) {
        this.owner = accountManager;
        this.callback = fileCallback;
        this.params = jSONObject;
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Confirm first logs the current account out, which clears the stored credential and posts 102
     * and 103. It then stores the uid and token from params and loads that user.
     */
    @Override
    public final void onConfirm() {
        AccountManager accountManager = this.owner;
        accountManager.logout();
        JSONObject jSONObject = this.params;
        AppContextHolder.saveCredential(jSONObject.optInt("uid"), jSONObject.optString("token"));
        Boolean valueOf = Boolean.valueOf(jSONObject.optBoolean("islogin"));
        accountManager.fetchUserInfo(new LoginCallback(this.callback, valueOf));
    }

    /**
     * Cancel fails the callback with the localized canceled-login message; dismiss does nothing.
     */
    @Override
    public final void onCancel() {
        String tipLogin = AppContextHolder.context.getString(R.string.tip_login_canceled);
        this.callback.onFailure(tipLogin);
    }
}
