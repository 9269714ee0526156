/*
 * Joins two strings by plain concatenation; a null part appears as "null".
 */
package app.camera.control;

/** String concatenation helper. */
public final class TextJoin {
    private TextJoin() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
