package com.priratra.globallibs.business;

import android.os.Build;

import appcontext.AppContextHolder;
import callbacks.FileCallback;
import callbacks.WeChatListener;
import com.velritec.word.excel.R;
import flags.FeatureFlags;

import java.util.HashMap;

/**
 * WeChat login result: the auth code logs in (/user/WXLogin) or, when already logged in, binds
 * WeChat to the account (/user/WXBindLogin); a cancelled or denied authorization reports
 * lb_authorization_failed.
 */
public final class WeChatLoginListener implements WeChatListener {
    public final FileCallback callback;

    public WeChatLoginListener(FileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWechatCodeReceived(Object code) {
        String wechatCode = (String) code;
        AccountManager accountManager = AccountManager.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put("code", wechatCode);
        map.put("devicemodel", Build.MODEL);
        if (accountManager.isLoggedIn()) {
            if (FeatureFlags.resetOldAccount) {
                map.put("resetoldaccount", "100");
            }
            BusinessApi.getInstance().api.post(new ResponseCallback(accountManager, callback, 10), "/user/WXBindLogin", map);
        } else {
            BusinessApi.getInstance().api.post(new ResponseCallback(accountManager, callback, 9), "/user/WXLogin", map);
        }
    }

    @Override
    public void onWechatLoginError(Object msg) {
        if (msg instanceof String) {
            String str = (String) msg;
            if (str.contains("errcode=-4") || str.contains("errcode=-2")) {
                callback.onFailure(AppContextHolder.context.getString(R.string.lb_authorization_failed));
                return;
            }
        }
        callback.onFailure(msg);
    }
}
