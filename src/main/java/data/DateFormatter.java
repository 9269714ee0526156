package data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time (ms) as a date, yyyy-MM-dd. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }
}
