/*
 * Holds take, which returns the first n characters of a string.
 */
package text;

import app.media.helper.PermissionHelper;

import runtime.Intrinsics;

public abstract class TextBase extends StringFunctions {
    /**
     * A negative n throws IllegalArgumentException, and an n past the end returns the whole
     * string. For example, take(10, "abc") gives "abc" and take(2, "abc") gives "ab".
     */
    public static final String take(int n, String s) {
        if (n < 0) {
            String message = PermissionHelper.concat("Requested character count ", n, " is less than zero.");
            throw new IllegalArgumentException(message.toString());
        }
        int length = s.length();
        String substring = s.substring(0, n > length ? length : n);
        Intrinsics.checkExpressionNotNull(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }
}
