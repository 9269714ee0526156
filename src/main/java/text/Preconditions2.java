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

    /** When the web editor last started opening a document (ms; DocEditorView.open, EditorJsBridge "docloaded"). */
    public static long lastOpenTime;

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Editor document type of a file name: 1 spreadsheet, 2 presentation, else 0 (text document). */
    public static int docTypeOf(String path) {
        String ext = path == null || path.lastIndexOf('.') < 0 ? "" : path.substring(path.lastIndexOf('.') + 1);
        if (com.bumptech.glide.c_2.r(ext, com.bumptech.glide.c_2.d)) {
            return 1;
        }
        if (com.bumptech.glide.c_2.r(ext, com.bumptech.glide.c_2.e)) {
            return 2;
        }
        return 0;
    }
}
