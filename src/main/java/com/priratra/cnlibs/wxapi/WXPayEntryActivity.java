/*
 * Receives payment results through the SDK: onCreate and onNewIntent hand the intent to
 * WxHolder.api, which calls onResp here. onResp reads the pending payment stored in
 * WxHolder.payPending, reports either a failure code or a success with an empty string to it, and
 * then finishes the activity.
 */
package com.priratra.cnlibs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


import callback.ResultHandler;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import config.AppConfig;

import wechat.WxHolder;
import wechat.WxPending;

/**
 * 支付页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        setIntent(intent);
        WxHolder.api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        int code = resp.errCode;

        // Any nonzero errCode is passed unchanged to the pending request's onFailure before the
        // activity finishes.
        if (code != 0) {
            ((WxPending) WxHolder.payPending).onFailure(code);
            finish();
            return;
        }

        WxPending pending = (WxPending) WxHolder.payPending;

        ResultHandler handler = pending.handler;

        // Both branches track pay_success and call onSuccess with an empty string, so pending.type
        // does not change the outcome.
        switch (pending.type) {
            case 1:
                AppConfig.track("pay_success");
                handler.onSuccess("");
                break;
            default:
                AppConfig.track("pay_success");
                handler.onSuccess("");
                break;
        }

        finish();
    }
}
