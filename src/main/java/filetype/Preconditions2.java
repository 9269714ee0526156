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
        if (ext.equals("xls") || ext.equals("xlsx") || ext.equals("csv") || ext.equals("et") || ext.equals("excel")
                || s.contains("spreadsheet") || s.contains("ms-excel")) {
            return 1;
        }
        if (ext.equals("ppt") || ext.equals("pptx") || ext.equals("dps") || s.contains("presentation")
                || s.contains("powerpoint")) {
            return 2;
        }
        return 0;
    }
}
