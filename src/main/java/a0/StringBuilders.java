package a0;

/** String building helper of the editor's request handler. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder holding a, b and c, ready for more appends. */
    public static StringBuilder create(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
