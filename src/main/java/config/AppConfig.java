package config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import appcontext.AppContextHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide build switches, logging and thread helpers (the utility AppConfig; the server config from
 * /pub/Cfg3 is app.model.AppConfig). Debug output is on when the system property "app.debug" is "true".
 */
public final class AppConfig {
    public static final String TAG = "AppConfig";
    /** Page count of the first-run guide: four guide pages, then the VIP page. */
    public static int guidePageCount = 5;
    /** The three plans VipDialog lists, in order (ids of /user/ListSku2). */
    public static int[] skuIds = {299, 300, 301};
    /** Non-null turns on the WeChat SDK (login and pay). */
    public static Object weChatOptions = "wechat";
    public static boolean hideOnVivo = false;
    public static boolean vivoTabFix = false;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-bg");
        t.setDaemon(true);
        return t;
    });

    private AppConfig() {
    }

    // ---- switches -------------------------------------------------------------------------------

    public static boolean isDebug() {
        return Boolean.getBoolean("app.debug");
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isFreeMode() {
        return false;
    }

    public static boolean isReviewMode() {
        return false;
    }

    public static boolean isLoginExempt() {
        return false;
    }

    public static boolean isDisableNativeCrop() {
        return false;
    }

    public static boolean useAccountRegion() {
        return false;
    }

    /**
     * Overseas (global) build: Google / email login, no WeChat, Alipay or ICP number. Off: this is
     * the China build; the system property "app.overseas" = "true" builds the overseas one.
     */
    public static boolean isOverseas() {
        return Boolean.getBoolean("app.overseas");
    }

    public static boolean isGlobal() {
        return isOverseas();
    }

    public static boolean shouldHideBeian() {
        return isOverseas();
    }

    /** Initial state of the user-agreement tick: unticked. */
    public static boolean isFeatureEnabled() {
        return false;
    }

    /** false: the first job-list page starts with the header entry. */
    public static boolean isEnabled() {
        return false;
    }

    // ---- app facts ------------------------------------------------------------------------------

    public static String getString(int resId) {
        return AppContextHolder.context.getString(resId);
    }

    public static String getAppName() {
        Context context = AppContextHolder.context;
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** FileProvider authority declared in the manifest. */
    public static String authority() {
        return AppContextHolder.context.getPackageName() + ".fileprovider";
    }

    /** A manifest meta-data value as a string, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            logException(e);
            return null;
        }
    }

    // ---- logging --------------------------------------------------------------------------------

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logMessage(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void save(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(Object error) {
        if (error instanceof Throwable) {
            Log.e(TAG, String.valueOf(error), (Throwable) error);
        } else {
            Log.e(TAG, String.valueOf(error));
        }
    }

    public static void logError(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        logError(e);
    }

    public static void handleError(Throwable e) {
        logError(e);
    }

    /** Usage event (analytics stand-in: logged). */
    public static void track(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void trackEvent(Context context, String event) {
        track(event);
    }

    // ---- threads --------------------------------------------------------------------------------

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(long delayMs, Runnable r) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void runDelayed(long delayMs, Runnable r) {
        MAIN.postDelayed(r, delayMs);
    }

    /** Runs now when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /** Runs on the activity's UI thread unless it is finishing or gone. */
    public static void runOnUi(Activity activity, Runnable r) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(r);
        }
    }

    public static void runOnActivity(Activity activity, Runnable r) {
        runOnUi(activity, r);
    }

    public static void runWithActivity(Activity activity, Runnable r) {
        runOnUi(activity, r);
    }

    public static void runAction(Activity activity, Runnable r) {
        runOnUi(activity, r);
    }

    public static void post(Activity activity, Runnable r) {
        runOnUi(activity, r);
    }

    public static void deliverList(Activity activity, Runnable r) {
        runOnUi(activity, r);
    }

    public static void runInBackground(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static void runTask(Runnable r) {
        BACKGROUND.execute(r);
    }
}
