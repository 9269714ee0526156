package platform;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * ROM checks of the permission helpers: system properties and whether the installed-apps app op is
 * checked on this ROM.
 */
public final class CoroutineResultUtils {
    /** MIUI/HyperOS version properties. */
    public static final String[] propertyKeys = {"ro.miui.ui.version.name", "ro.mi.os.version.name"};

    private CoroutineResultUtils() {
    }

    /** A system property, or "" when unknown. */
    public static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean supportsOpCheck() {
        return !getProperty(propertyKeys[0]).isEmpty() || !getProperty(propertyKeys[1]).isEmpty();
    }

    public static boolean requiresOpCheck() {
        return supportsOpCheck() && Build.VERSION.SDK_INT >= 23;
    }
}
