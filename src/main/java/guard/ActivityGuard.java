package guard;

import android.app.Activity;

/** Guards for starting a payment from an activity. */
public final class ActivityGuard {
    /** Time of the last payment started. */
    public static long lastPayTime;

    private ActivityGuard() {
    }

    /** True when the activity can no longer show anything (finishing or destroyed). */
    public static boolean isBlocked(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
