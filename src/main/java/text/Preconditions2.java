package text;

/**
 * Small string checks used by the file helpers.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Replaces the characters a file name cannot hold (\ / : * ? " < > | and controls) by '_'. */
    public static String sanitize(String name) {
        if (isEmpty(name)) {
            return "unnamed";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
    }
}
