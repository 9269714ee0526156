/* Umeng STAND-IN (not the real SDK): only the members this app calls, for builds and tests without the vendor SDK. Events are only logged. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("MobclickAgent", "event " + eventId + " " + map);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i("MobclickAgent", "event " + eventId + " " + map);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, Throwable error) {
        Log.e("MobclickAgent", "error", error);
    }
}
