/*
 * Provides small helpers for sending users to settings screens and checking app ops. A main-thread
 * handler is shared by all callers. checkAppOp calls the hidden checkOpNoThrow by reflection,
 * passing this app's uid and package.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Settings-screen helpers of PermissionUtils.
 */
public final class PermissionUtils2 {
    /**
     * Anything posted to this handler runs on the main thread, whichever thread posts it.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private PermissionUtils2() {
    }

    public static Uri getPackageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // A null intent yields false. Otherwise the result is true when at least one activity
        // resolves for the intent.
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Whether the app op (by its hidden number, named opName) is allowed for this app. */
    public static boolean checkAppOp(Context context, int op, String opName) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // This is looked up by signature (int, int, String) on every call, and its result is
            // unboxed from Integer.
            int mode = (Integer) AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(manager, op, context.getApplicationInfo().uid, context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (ReflectiveOperationException e) {
            // When the method cannot be found or invoked, the op is reported as allowed.
            return true;
        }
    }
}
