/*
 * Builds timestamp strings from the system clock. Each call makes a new SimpleDateFormat, so no
 * formatter is shared between threads.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts.
 */
public final class DateFormatter {
    public static final char[] CIPHER_CHARS = new char[0];
    public static final char[] PLAIN_CHARS = new char[0];

    private DateFormatter() {
    }

    /** Seconds since the epoch. */
    public static String currentTimestamp() {
        // Integer division drops the milliseconds, so 12999 ms gives "12".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String currentTimeString() {
        // Gives 17 digits with no separators; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public static String format() {
        return currentTimeString();
    }

    /** Milliseconds since the epoch as "yyyy-MM-dd". */
    public static String format(long millis) {
        // Uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
