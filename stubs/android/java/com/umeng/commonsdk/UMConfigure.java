/* Umeng STAND-IN (not the real SDK): only the members this app calls, for builds and tests without the vendor SDK. Analytics are only logged. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static boolean inited;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        inited = true;
        Log.i("UMConfigure", "init " + appKey + " " + channel);
    }

    public static boolean isInit() {
        return inited;
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
