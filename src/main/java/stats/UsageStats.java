package stats;

import android.content.Context;

import config.AppConfig;

/**
 * Usage event of a file pick (analytics: logged).
 */
public final class UsageStats {
    private UsageStats() {
    }

    public static void report(Context context) {
        AppConfig.track("file_picked");
    }
}
