package app.camera.control;

/** String joining helper (log lines of the editor's request handler). */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
