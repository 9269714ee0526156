package app.media.helper;

/** String joining helper (the editor's font cache paths). */
public final class Strings {
    private Strings() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
