/*
 * On any broadcast it receives, registers WxHolder.appId with the shared API object WxHolder.api.
 */
package com.priratra.cnlibs.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wechat.WxHolder;

public class AppRegister extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        WxHolder.api.registerApp(WxHolder.appId);
    }
}
