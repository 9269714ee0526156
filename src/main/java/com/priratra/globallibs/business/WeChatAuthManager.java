/*
 * Starts a WeChat login through the WeChat open SDK and offers two account helpers: a paid-user
 * check and a version string for display. Login leaves a WeChatCodeHandler in
 * WxHolder.authPending, wrapping a MediaHelper listener built around the caller's callback, and
 * then sends an auth request.
 */
package com.priratra.globallibs.business;

import android.os.Build;

import com.velritec.word.excel.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import androidx.appcompat.app.AppCompatActivity;
import appcontext.AppContextHolder;
import app.media.helper.MediaHelper;
import callbacks.FileCallback;
import callbacks.WeChatListener;
import config.AppConfig;
import wechat.WeChatCodeHandler;
import wechat.WxHolder;

public final class WeChatAuthManager {

    public static WeChatAuthManager instance;
    public AppCompatActivity activity;

    public static WeChatAuthManager getInstance() {
        if (instance == null) {
            instance = new WeChatAuthManager();
        }
        return instance;
    }

    public final void loginWithWeChat(AppCompatActivity activity, FileCallback callback) {
        // The activity is kept on the singleton for the rest of the login flow.
        this.activity = activity;

        // Without the WeChat app the callback fails at once with the wechat_not_installed message,
        // and nothing is sent.
        if (!WxHolder.api.isWXAppInstalled()) {
            callback.onFailure(AppContextHolder.context.getString(R.string
                    .wechat_not_installed));
            return;
        }

        WeChatListener listener = new MediaHelper(this, 20, callback);
        WeChatCodeHandler handler = new WeChatCodeHandler(listener, 0);
        if (!WxHolder.api.isWXAppInstalled()) {
            listener.onWechatLoginError(AppContextHolder.context.getString(R.string.msg_un_install_wx));
        } else {
            // The handler is stored before the request goes out.
            WxHolder.authPending = handler;
            SendAuth.Req req = new SendAuth.Req();
            // Scope and state are fixed strings sent with every request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_priratra";
            WxHolder.api.sendReq(req);
        }
    }

    public static boolean isPaidUser() {
        // Not logged in counts as not paid; a logged-in user counts as paid only when visitor is
        // 0.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return false;
        }

        boolean truth = false;
        if (AccountManager.getInstance().memberInfo.visitor != 0) {
            truth = true;
        }

        return !truth;
    }

    public static String getAppVersion() {
        String version = "V" + AppContextHolder.versionName + "." + AppContextHolder.versionCode + "."
                + AppContextHolder.credential.uid + "  " + AppContextHolder.channel + ".2." + Build.VERSION.RELEASE + "."
                + Build.VERSION.SDK_INT + "\n" + Build.DISPLAY;

        if (AppConfig.isDebug()) {
            version = "DEBUG." + version;
        }
        return version;
    }
}
