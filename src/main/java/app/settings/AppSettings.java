/*
 * Wraps one private SharedPreferences file behind static helpers, and every call looks that file
 * up again through AppContextHolder.context. Writes go through a fresh editor and are committed
 * with apply, and putString treats null as removal.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The app's key-value store (one SharedPreferences file), read through AppContextHolder.context.
 */
public final class AppSettings {
    /**
     * The file name itself. Changing it points every helper at a different file, which leaves the
     * values already stored unreadable.
     */
    public static final String PREFS_NAME = "mmkv_default";

    private AppSettings() {
    }

    public static SharedPreferences getPrefs() {
        // AppContextHolder.context must be set before the first call, or this line fails.
        return AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return getPrefs();
    }

    public static SharedPreferences.Editor editor() {
        return getPrefs().edit();
    }

    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    /** A null value removes the key. */
    public static void putString(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            // apply makes the change visible to readers at once and writes it to disk in the
            // background. Each editor() call opens a new Editor, so writes must share one editor
            // to be applied together.
            editor().putString(key, value).apply();
        }
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public static void remove(String key) {
        editor().remove(key).apply();
    }

    /**
     * This is an alias of remove with identical behavior.
     */
    public static void removeKey(String key) {
        remove(key);
    }

    /** Stores the boolean flag {@code key = true}. */
    public static void setFlag(String key) {
        editor().putBoolean(key, true).apply();
    }
}
