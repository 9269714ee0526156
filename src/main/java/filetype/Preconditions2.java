/*
 * Classifies by lower-cased extension, or by substrings of a MIME type. Excel is tested before
 * PowerPoint, and a null input gives 0.
 */
package filetype;

import java.util.Locale;

/**
 * Office document kind of a file name, extension or MIME type: 0 Word (and anything else), 1 Excel,
 * 2 PowerPoint.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static int getOfficeType(String nameOrType) {
        if (nameOrType == null) {
            return 0;
        }
        String s = nameOrType.toLowerCase(Locale.ROOT);
        String ext = s.substring(s.lastIndexOf('.') + 1);
        // A MIME type is matched whole, so "application/vnd.ms-excel" gives 1 through "ms-excel".
        // Otherwise only the text after the last dot counts: "Plan.PPTX" gives "pptx" and 2.
        String kind = s.startsWith("application/") ? s : ext;
        if (ext.equals("xls") || ext.equals("xlsx") || ext.equals("csv") || ext.equals("et") || ext.equals("excel")
                || kind.contains("spreadsheet") || kind.contains("ms-excel")) {
            return 1;
        }
        if (ext.equals("ppt") || ext.equals("pptx") || ext.equals("dps") || kind.contains("presentation")
                || kind.contains("powerpoint")) {
            return 2;
        }
        return 0;
    }
}
