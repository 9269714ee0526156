package com.priratra.globallibs.file;

import android.net.Uri;

/**
 * A picked or scanned file: its uri, name without the extension, extension, MIME type, folder,
 * size in bytes and modification time.
 */
public class FileInfo {
    public Uri fileUri;
    public String fileName;
    public String fileExt;
    public String mimeType;
    public String fileDir;
    public long fileSize;
    public long mtime;

    /** The name with suffix (may be null) put before the extension, e.g. "a" + "-1" + ".pdf". */
    public String getDisplayName(String suffix) {
        String name = fileName == null ? "" : fileName;
        if (suffix != null) {
            name = name + suffix;
        }
        return fileExt == null || fileExt.isEmpty() ? name : name + "." + fileExt;
    }

    public String withSuffix(String suffix) {
        return getDisplayName(suffix);
    }

    public String toLogString(String prefix) {
        return (prefix == null ? "" : prefix) + "FileInfo{" + fileUri + ", " + getDisplayName(null) + ", "
                + mimeType + ", " + fileSize + ", " + mtime + "}";
    }
}
