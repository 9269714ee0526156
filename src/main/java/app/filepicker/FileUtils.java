/*
 * Static helpers map Uris and paths to FileInfo records, build paths in the cache and Downloads
 * directories, and copy or create files. getFileInfoFromUri is the core: for a content Uri it
 * reads type, display name, size and modification time through the ContentResolver, and for a file
 * Uri it takes the last path segment; either way it then splits name from extension.
 * getFileInfoFromPath does the same from a plain path using File metadata, and getDownloadFilePath
 * combines it with makeUniqueFilePath so existing files in Downloads are not reused. copyFile and
 * createTempCacheFile log I/O failures through AppConfig and report them as false or null.
 */
package app.filepicker;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.priratra.globallibs.file.FileInfo;

import appcontext.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import config.AppConfig;

import text.Preconditions2;

//文件工具类
public abstract class FileUtils {
    public static final int defaultMode = ContextWrapper.MODE_PRIVATE;
    /** Same as defaultMode. */
    public static final int mode = defaultMode;

    /** Same as getFileInfoFromUri. */
    public static FileInfo getFileInfo(Uri uri) {
        return getFileInfoFromUri(uri);
    }

    // 获取缓存目录或子目录路径
    public static String getCacheDirPath(String subDir) {
        // When Preconditions2.isEmpty accepts subDir the cache root itself is returned; otherwise
        // subDir follows a slash, so "img" gives the cache path plus "/img".
        if (Preconditions2.isEmpty(subDir)) {
            return AppContextHolder.context.getCacheDir().getAbsolutePath();
        }
        return AppContextHolder.context.getCacheDir().getAbsolutePath() + "/" + subDir;
    }

    // 根据Uri获取文件信息
    public static FileInfo getFileInfoFromUri(Uri uri) {
        FileInfo info = new FileInfo();
        info.fileUri = uri;
        // A null Uri returns a FileInfo holding only that null Uri, without touching any resolver.
        if (uri == null) {
            return info;
        }
        String scheme = uri.getScheme();
        info.fileExt = null;
        info.mimeType = null;
        String str = null;
        if ("content".equals(scheme)) {
            // 如果是content://类型的Uri
            ContentResolver contentResolver = AppContextHolder.context.getContentResolver();
            info.mimeType = contentResolver.getType(uri);
            // The extension comes first from the provider's MIME type; the name's suffix fills it
            // later only when MimeTypeMap knows no extension for that type.
            info.fileExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(info.mimeType);
            Cursor cursor = null;
            try {
                // 尝试从查询结果中获取文件信息
                cursor = contentResolver.query(uri, null, null, null, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // A missing column gives index -1 and is skipped, so providers without
                        // size or date leave those fields at their defaults.
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        int modifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
                        if (columnIndex > -1) {
                            str = cursor.getString(columnIndex);
                            if (str == null) {
                                // When the display name is null the _data column, which holds a
                                // full path, is tried next; the path is cut to its last segment
                                // further down.
                                int dataIndex = cursor.getColumnIndex("_data");
                                if (dataIndex > -1) {
                                    str = cursor.getString(dataIndex);
                                }
                            }
                        }
                        if (sizeIndex > -1) {
                            info.fileSize = cursor.getLong(sizeIndex);
                        }
                        if (modifiedIndex > -1) {
                            info.mtime = cursor.getLong(modifiedIndex);
                        }
                    }
                }
            } catch (SecurityException e) {
                AppConfig.logError(e);
            } catch (Throwable th) {
                // Any other throwable closes the cursor before propagating, since the normal close
                // below is then skipped.
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
            if (str == null) {
                str = uri.getLastPathSegment();
            }
        } else if ("file".equals(scheme)) {
            // 如果是file://类型的Uri
            List<String> pathSegments = uri.getPathSegments();
            // For a file Uri the last path segment is the name, and its MIME type is guessed from
            // the extension further down.
            str = pathSegments.get(pathSegments.size() - 1);
        }
        if (str != null) {
            // Keeps only the part after the last slash, so a _data value like /a/b/c.pdf becomes
            // c.pdf.
            int lastIndexOf = str.lastIndexOf('/');
            if (lastIndexOf > 0) {
                str = str.substring(lastIndexOf + 1);
            }
            int dotIndex = str.lastIndexOf('.');
            // Splits at the last dot: "report.v2.pdf" gives fileName "report.v2" and, with no
            // extension from the MIME type, fileExt "pdf"; a leading-dot name such as ".nomedia"
            // stays whole as the file name.
            if (dotIndex > 0) {
                // 设置文件名（不带后缀）
                info.fileName = str.substring(0, dotIndex);
                if (info.fileExt == null) {
                    // 设置文件后缀
                    info.fileExt = str.substring(dotIndex + 1);
                }
            } else {
                info.fileName = str;
            }
        } else {
            info.fileName = "unknown";
        }
        if (info.fileExt == null) {
            info.fileExt = "unknown";
        }
        // A file Uri carries no type: it is told by the extension (picked pictures come back as
        // compressed files, and the attachment grid reads their type).
        if (info.mimeType == null && "file".equals(scheme)) {
            // guessContentTypeFromName returns null for an unrecognised suffix, such as the
            // "unknown" placeholder, so mimeType can stay null.
            info.mimeType = java.net.URLConnection.guessContentTypeFromName(info.fileName + "." + info.fileExt);
        }
        return info;
    }

    //生成唯一文件路径
    public static String makeUniqueFilePath(String dir, String name, String ext) {
        // Appending the slash lets callers pass dir with or without it.
        if (!dir.endsWith("/")) {
            dir = dir.concat("/");
        }
        String sanitize = Preconditions2.sanitize(name);
        String path = null;
        int i = 0;
        // Tries name.ext, then name(1).ext and so on up to name(99).ext, and stops at the first
        // that does not exist; if all 100 exist, the last candidate tried, name(99).ext, is
        // returned.
        while (i < 100) {
            path = i == 0 ? dir + sanitize + "." + ext : dir + sanitize + "(" + i + ")." + ext;
            if (!new File(path).exists()) {
                break;
            }
            i++;
        }
        return path;
    }
    //复制文件
    public static boolean copyFile(File file, String destPath) {
        if (file == null || destPath == null) {
            return false;
        }
        File destFile = new File(destPath);
        // An existing destination is deleted and created again empty, so the copy replaces its
        // content.
        if (destFile.exists()) {
            destFile.delete();
        }
        try {
            destFile.createNewFile();
        } catch (IOException e) {
            AppConfig.logError(e);
            return false;
        }
        FileChannel channel = null;
        FileChannel outChannel = null;
        try {
            channel = new FileInputStream(file).getChannel();
            outChannel = new FileOutputStream(destFile).getChannel();
            // Copies from position 0 for the source's full size straight between the two channels.
            channel.transferTo(0, channel.size(), outChannel);
            // A failure while closing after the transfer is logged but still reports success;
            // closing an already-closed channel in finally has no effect.
            try {
                channel.close();
                outChannel.close();
                return true;
            } catch (IOException e) {
                AppConfig.logError(e);
                return true;
            }
        } catch (FileNotFoundException e) {
            AppConfig.logError(e);
            return false;
        } catch (IOException e) {
            AppConfig.logError(e);
            return false;
        } finally {
            // Runs on every path, so a channel opened before a failure is closed as well.
            closeQuietly(channel);
            closeQuietly(outChannel);
        }
    }

    private static void closeQuietly(FileChannel c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            AppConfig.logError(e);
        }
    }

    //创建缓存文件
    public static File createTempCacheFile(String ext) {
        try {
            // A random UUID name keeps cache files apart; createNewFile's result is ignored, so an
            // existing file would be returned as is.
            String fileName = UUID.randomUUID() + "." + ext;
            File cacheDir = AppContextHolder.context.getCacheDir();
            File file = new File(cacheDir, fileName);
            file.createNewFile();
            return file;
        } catch (Exception e) {
            AppConfig.logError(e);
            return null;
        }
    }

    static {
        new HashMap<>();
    }



    //根据文件绝对路径获取文件信息
    public static FileInfo getFileInfoFromPath(String path) {
        // Returns null for any path Preconditions2.isEmpty accepts.
        if (Preconditions2.isEmpty(path)) {
            return null;
        }
        int lastIndexOf = path.lastIndexOf(47);
        String substring = lastIndexOf == -1 ? path : path.substring(lastIndexOf + 1);
        FileInfo info = new FileInfo();
        if (lastIndexOf > -1) {
            info.fileDir = path.substring(0, lastIndexOf);
        }
        // Splits at the last dot: "b.tar.gz" gives fileName "b.tar" and fileExt "gz"; no dot, or
        // only a leading one, gives fileExt "unknown".
        int dotIndex = substring.lastIndexOf('.');
        if (dotIndex > 0) {
            info.fileName = substring.substring(0, dotIndex);
            info.fileExt = substring.substring(dotIndex + 1, substring.length());
        } else {
            info.fileName = substring;
            info.fileExt = "unknown";
        }
        // A file missing on disk yields lastModified and length of 0, with no exception.
        File file = new File(path);
        info.fileUri = Uri.fromFile(file);
        info.mtime = file.lastModified();
        info.fileSize = file.length();
        return info;
    }

    //获取文件下载路径
    public static String getDownloadFilePath(FileInfo info, String path) {
        String name;
        // With a path the name is taken from it, while the extension always comes from info.
        if (path == null) {
            name = info.fileName;
        } else {
            name = getFileInfoFromPath(path).fileName;
        }
        return makeUniqueFilePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/", name, info.fileExt);
    }

}
