/*
 * Wraps one cloud history entry built from a stored file's url and metadata; the constructor takes
 * the display name from the url's last path segment and classifies it by extension through typeOf.
 * The id, path, name, title, time and type fields repeat url, fileName, ctime and fileType, so the
 * record reads the same under each name.
 */
package docparam;

import android.net.Uri;

/**
 * One stored file of the cloud history (/storage/HistoryAll): its url, upload time (s), size,
 * storage class and restore state. Name and type come from the url's last segment.
 */
public final class HistoryRecord {
    public final String url;
    public final long ctime;
    public final long fsize;
    public final String storageClass;
    /**
     * Unlike the other fields this one is not final, so the restore state can change after the
     * record is built.
     */
    public boolean restoring;
    public final long expireTime;

    public final String id;
    public final String path;
    public final String fileName;
    public final String name;
    public final String title;
    public final long time;
    /** 0 word, 1 excel, 3 ppt, 4 txt, 5 pdf, 6 image, 2 other. */
    public final int fileType;
    public final int type;

    public HistoryRecord(String url, long ctime, long fsize, String storageClass, boolean restoring, long expireTime) {
        this.url = url;
        this.ctime = ctime;
        this.fsize = fsize;
        this.storageClass = storageClass;
        this.restoring = restoring;
        this.expireTime = expireTime;
        this.id = url;
        this.path = url;
        // When the url has no path segment this is null, and the whole url then serves as the file
        // name.
        String last = Uri.parse(url).getLastPathSegment();
        this.fileName = last == null ? url : last;
        this.name = fileName;
        this.title = fileName;
        this.time = ctime;
        this.fileType = typeOf(fileName);
        this.type = fileType;
    }

    static int typeOf(String name) {
        // With no dot, lastIndexOf gives -1, so the whole name is taken as the extension:
        // "Report.DOCX" gives "docx" and 0, while "notes" gives 2.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "doc": case "docx": case "wps": case "rtf": return 0;
            case "xls": case "xlsx": case "et": case "csv": return 1;
            case "ppt": case "pptx": case "dps": return 3;
            case "txt": return 4;
            case "pdf": return 5;
            case "jpg": case "jpeg": case "png": case "bmp": case "webp": case "gif": return 6;
            default: return 2;
        }
    }
}
