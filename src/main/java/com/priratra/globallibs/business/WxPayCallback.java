/*
 * Handles two stages of a WeChat payment, picked by kind. Kind 0 receives the order JSON, stores a
 * PayResultCallback in WxHolder.payPending and sends a PayReq built from that JSON, or reports -1
 * to the same callback at once when the WeChat app is not installed. That callback leads to a
 * kind-0 BindPhoneCallback wrapping this object, whose success calls api.notifyResult(next). Kind
 * 1 treats success and failure alike and asks api.checkStatus to report to next; kind-0 failures
 * go straight to next.
 */
package com.priratra.globallibs.business;

import analytics.Analytics;

import callbacks.FileCallback;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

import payment.PayManager;

import wxpay.PayResultCallback;
import wechat.WxHolder;

public final class WxPayCallback implements FileCallback
{
    public final FileCallback next;
    public final PayManager api;
    public final int kind;

    public WxPayCallback(PayManager payManager, FileCallback aFileCallback, int i)
    {
        this.kind = i;
        this.api = payManager;
        this.next = aFileCallback;
    }

    @Override
    public final void onSuccess(Object object)
    {
        if (kind == 0)
        {
            object = (JSONObject)object;
            BindPhoneCallback bindPhoneCallback = new BindPhoneCallback(0, this);
            // initSdk runs before either the install check or the request.
            AccountManager.initSdk();
            PayResultCallback payResultCallback = new PayResultCallback(bindPhoneCallback, 1);
            if (!WxHolder.api.isWXAppInstalled())
            {
                // -1 goes to the same PayResultCallback that would receive the real payment
                // result.
                payResultCallback.onResult(-1);
                return;
            } else
            {
                // The shared static slot holds one pending callback; a later payment replaces it.
                WxHolder.payPending = payResultCallback;
                PayReq req = new PayReq();
                // Each PayReq field comes from the JSON key of the matching lower-case name;
                // optString yields an empty string for a missing key rather than throwing.
                req.appId = ((JSONObject) (object)).optString("appid");
                req.partnerId = ((JSONObject) (object)).optString("partnerid");
                req.prepayId = ((JSONObject) (object)).optString("prepayid");
                req.packageValue = ((JSONObject) (object)).optString("package");
                req.nonceStr = ((JSONObject) (object)).optString("noncestr");
                req.timeStamp = ((JSONObject) (object)).optString("timestamp");
                req.sign = ((JSONObject) (object)).optString("sign");
                WxHolder.api.sendReq(req);
                return;
            }
        } else
        {
            object = (Boolean)object;
            // The Boolean value is ignored; status is checked whether it is true or false.
            api.checkStatus(next);
            return;
        }
    }

    @Override
    public final void onFailure(Object obj)
    {
        int i = kind;
        FileCallback aFileCallback = next;
        if (i == 0)
        {
            aFileCallback.onFailure(obj);
            return;
        } else
        {
            // Kind 1 also checks status on failure, so next hears from checkStatus instead of
            // receiving this error.
            api.checkStatus(aFileCallback);
            return;
        }
    }
}
