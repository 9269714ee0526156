/*
 * Receives login results returned through the SDK. Both onCreate and onNewIntent pass the current
 * intent to WxHolder.api, which calls back onResp on this activity. onResp takes the pending auth
 * request stored in WxHolder and clears it. It then reports either the error or the auth code to
 * that request's handler, and finishes the activity on every path.
 */
package com.priratra.cnlibs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import callback.ResultHandler;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import config.AppConfig;

import wechat.WxHolder;
import wechat.WxPending;

/**
 * 登陆页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no API object nothing is dispatched and onResp never runs.
        if (WxHolder.api == null) return;
        try {
            Intent intent = getIntent();
            WxHolder.api.handleIntent(intent, this);
        } catch (Exception e) {
            AppConfig.logError(e);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (WxHolder.api == null) return;
        setIntent(intent);
        WxHolder.api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        WxPending pending = WxHolder.authPending;
        // Cleared before use, so a repeated response finds null and only finishes the activity.
        WxHolder.authPending = null;
        if (pending == null) {
            finish();
            return;
        }

        int code = resp.errCode;
        ResultHandler handler = pending.handler;
        if (code != 0) {
            finish();
            // Example: errCode -2 with a null errStr gives the message errcode=-2 null.
            handler.onError("errcode=" + code + " " + resp.errStr);
            return;
        }

        SendAuth.Resp res = (SendAuth.Resp) resp;
        finish();
        handler.onSuccess(res.code);
    }
}
