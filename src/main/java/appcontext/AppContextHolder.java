package appcontext;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * App-wide values that the Application fills at start (context, version, channel, ICP number).
 */
public final class AppContextHolder {
    public static Application application;
    public static Context context;
    public static String packageName;
    public static int versionCode;
    public static String versionName;
    public static String icpNumber = "";
    public static final String MANUFACTURER = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();

    private AppContextHolder() {
    }
}
