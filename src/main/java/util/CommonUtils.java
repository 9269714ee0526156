/*
 * Static string helpers: blank checks that treat null and whitespace-only strings alike, UTF-8 URL
 * encoding that falls back to the raw input, and a Kotlin null-parameter check.
 */
package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** String checks used by DocumentHub. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isBlank(String s) {
        // For example, "   " and "" both count as blank, the same as null.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** The content URL-encoded (UTF-8) for the bug-track log. */
    public static String encodeLogContent(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this branch returns the unencoded input only in
            // theory.
            return s;
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
