/*
 * Gathers static helpers for several unrelated jobs: little-endian int packing, finding files by
 * extension through MediaStore or through document-tree listings, reading system properties and
 * the WebView provider factory by reflection, tinting drawables, and building PDF images from
 * bitmaps. Both file searches read AppContextHolder.context, so it must be set before they run,
 * and each turns every hit into a FileInfo through FileUtils.getFileInfoFromUri.
 */
package app.concurrent;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.graphics.drawable.DrawableCompat;

import appcontext.AppContextHolder;


import com.priratra.globallibs.file.FileInfo;

import app.filepicker.FileUtils;
import app.filepicker.StorageUris;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;


import config.AppConfig;





import androidx.documentfile.provider.DocumentFile;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

public abstract class AppUtils {

    /**
     * Stores v least significant byte first in dst[offset] to dst[offset+3], so 0x12345678 becomes
     * 78 56 34 12. The increments change only the local copy of offset, and dst must have four
     * bytes of room there or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static void writeIntLittleEndian(int v, byte[] dst, int offset) {
        dst[offset++] = (byte) v;
        dst[offset++] = (byte) (v >>> 8);
        dst[offset++] = (byte) (v >>> 16);
        dst[offset] = (byte) (v >>> 24);
    }

    /**
     * Reverses writeIntLittleEndian, though offset comes first here. Masking with 0xFF stops sign
     * extension: without it the byte 0x80 would widen to 0xFFFFFF80 and set every higher bit of
     * the result.
     */
    public static int readIntLittleEndian(int offset, byte[] src) {
        return (src[offset++] & 0xFF) | ((src[offset++] & 0xFF) << 8) |
                ((src[offset++] & 0xFF) << 16) | ((src[offset] & 0xFF) << 24);
    }

    public abstract void onStart();

    public abstract void onFinish();

    public void onStop() {
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Each entry starts and ends with a slash, the form listDocumentFilesByExtension takes for
     * dirs, since it prefixes the storage root and drops the trailing slash.
     */
    public static final String[] wechatDownloadPaths = new String[] {"/Android/data/com.tencent.mm/MicroMsg/Download/"};
    public static final String[] qqDownloadPaths = new String[] {"/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"};

    public static final String[] idProjection = new String[] {MediaStore.Files.FileColumns._ID};

    public static boolean initialized = false;
    /** Set by PermissionCallback: query every type of the picker in one extension query. */
    public static boolean loggingEnabled;

    /**
     * Matches on the end of the _data path with one LIKE placeholder per extension, so
     * {"pdf","txt"} gives two LIKE tests joined by OR with the arguments %.pdf and %.txt. Rows
     * come back newest first and keep that order in the result.
     */
    public static ArrayList queryMediaFilesByExtension(String[] extensions, long minTime) {

        ArrayList<FileInfo> result = new ArrayList<>();
        ContentResolver resolver = AppContextHolder.context.getContentResolver();
        Uri filedir = MediaStore.Files.getContentUri("external");

        StringBuilder sb = new StringBuilder();
        String[] selectionArgs = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            String ext = extensions[i];
            sb.append("_data" + " LIKE ? ");
            selectionArgs[i] = "%." + ext;
            if (i < extensions.length - 1) {
                sb.append(" OR ");
            }
        }
        String searchStr = sb.toString();
        // The parentheses make the time test apply to the whole OR chain; minTime is joined into
        // the text and compared with DATE_MODIFIED, which MediaStore keeps in seconds, and 0 or
        // below means no time limit.
        if (minTime > 0) {
            searchStr = "(" + searchStr + ") AND (" + MediaStore.Files.FileColumns.DATE_MODIFIED + " > " + minTime + ")";
        }
        AppConfig.log("filedir = " + filedir);
        AppConfig.log("searchStr = " + searchStr);
        Cursor c = resolver.query(filedir, idProjection,
                searchStr, selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (c == null) {
            if (c != null) {
                c.close();
            }
            return result;
        }
        try {
            while (c.moveToNext()) {
                int idColumn = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                long id = c.getLong(idColumn);
                Uri contentUri = ContentUris.withAppendedId(filedir, id);

                // One lookup per row; if it throws, the finally block still closes the cursor.
                FileInfo fi = FileUtils.getFileInfoFromUri(contentUri);
                AppConfig.log(fi.toLogString(null));
                result.add(fi);
            }
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * For each dir, builds a tree URI under the primary storage, lists its children through
     * DocumentsContract and keeps the files whose extension passes the check below. Hits from all
     * dirs are pooled and then sorted. Listing a tree works only where the app holds access to it.
     */
    public static ArrayList listDocumentFilesByExtension(String[] extensions, String[] dirs) {

        ArrayList<FileInfo> result = new ArrayList<>();
        for (int j = 0; j < dirs.length; j++) {
            String targetdir = dirs[j];
            targetdir = Environment.getExternalStorageDirectory().getAbsolutePath() + targetdir;
            AppConfig.log("targetdir = " + targetdir);
            Context context = AppContextHolder.context;
            if (targetdir.endsWith("/")) {
                targetdir = targetdir.substring(0, targetdir.length() - 1);
            }
            // Build a tree document URI for the directory relative to the primary external storage
            String encodedPath = targetdir.replace("/storage/emulated/0/", "").replace("/", "%2F");
            // For /Android/media/x/ the path becomes /storage/emulated/0/Android/media/x, then
            // Android%2Fmedia%2Fx once that literal prefix is cut and slashes are encoded, which
            // is appended to StorageUris.treeUriPrefix. Any other storage root stays in the
            // encoded path.
            Uri treeUri = Uri.parse(StorageUris.treeUriPrefix + encodedPath);
            String documentId = DocumentsContract.getTreeDocumentId(treeUri);
            if (DocumentsContract.isDocumentUri(context, treeUri)) {
                documentId = DocumentsContract.getDocumentId(treeUri);
            }
            DocumentFile docs = DocumentFile.fromTreeUri(context, treeUri);

            // List the children of the directory
            ContentResolver resolver = context.getContentResolver();
            Uri docsUri = docs.getUri();
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(docsUri, DocumentsContract.getDocumentId(docsUri));
            ArrayList<Uri> childUris = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = resolver.query(childrenUri, new String[] {"document_id"}, null, null, null);
                while (cursor.moveToNext()) {
                    String childId = cursor.getString(0);
                    childUris.add(DocumentsContract.buildDocumentUriUsingTree(docsUri, childId));
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                AutoCloseable closeable = cursor;
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception ignored) {
                    }
                }
            }
            Uri[] uris = childUris.toArray(new Uri[childUris.size()]);
            DocumentFile[] children = new DocumentFile[uris.length];
            for (int i = 0; i < uris.length; i++) {
                children[i] = DocumentFile.fromSingleUri(context, uris[i]);
            }
            for (DocumentFile doc : children) {
                AppConfig.log("fname = " + doc.getName() + "-" + doc.isFile());
                if (!doc.isFile()) {
                    continue;
                }

                FileInfo fi = FileUtils.getFileInfoFromUri(doc.getUri());
                // When the lookup gives no time, last_modified is read from the document itself;
                // it is in milliseconds, so 1700000000123 becomes 1700000000 seconds. If that
                // query fails or the column is null, mtime stays 0.
                if (fi.mtime == 0) {
                    // Fall back to the document's last_modified column
                    long lastModified = 0L;
                    ContentResolver docResolver = context.getContentResolver();
                    Cursor mtimeCursor = null;
                    try {
                        mtimeCursor = docResolver.query(doc.getUri(), new String[] {"last_modified"}, null, null, null);
                        if (mtimeCursor.moveToFirst() && !mtimeCursor.isNull(0)) {
                            lastModified = mtimeCursor.getLong(0);
                        }
                    } catch (Exception e) {
                        Log.w("DocumentFile", "Failed query: " + e);
                    } finally {
                        if (mtimeCursor != null) mtimeCursor.close();
                    }
                    fi.mtime = lastModified / 1000L;
                }
                if (com.bumptech.glide.c_2.r(fi.fileExt, extensions)) {
                    result.add(fi);
                }
            }
        }
        try {
            // List.sort needs API 24, so older devices keep listing order; Long.compare(b, a) puts
            // the largest mtime first. A sort failure is logged and the list returned as it
            // stands.
            if (Build.VERSION.SDK_INT >= 24) {
                result.sort((a, b) -> Long.compare(b.mtime, a.mtime));
            }
        } catch (Exception e) {
            AppConfig.logError(e);
        }

        return result;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String) by reflection; any Throwable, such
     * as the class being absent, leaves the empty string as the result.
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Class spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(null, key);
        } catch (Throwable e) {
        }
        return value;
    }

    /**
     * The two-argument get with an empty default makes an unset key yield the empty string too;
     * only Exceptions are caught, so an Error still propagates.
     */
    public static String getSystemPropertyWithDefault(String key) {
        String value = "";
        try {
            Class spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            value = (String) method.invoke(spClz, key, "");
        } catch (Exception e) {
        }
        return value;
    }

    public static final Object[] newObjectArray(int size) {
        if (!(size >= 0)) {
            String num = "capacity must be non-negative.".toString();
            throw new IllegalArgumentException(num);
        } else {
            return new Object[size];
        }
    }

    /**
     * The returned image is built by JPEGFactory.createFromImage from the bitmap, with compression
     * passed through as its quality fraction between 0 and 1.
     */
    public static PDImageXObject createImageFromBitmap(PDDocument document, Bitmap bitmap, float compression) throws java.io.IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = (int) (compression * 100);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] jpegByteArray = baos.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(jpegByteArray);
        PDImageXObject pdImage = JPEGFactory.createFromImage(document, bitmap, compression);

        return pdImage;
    }

    /**
     * With a tint, the drawable is wrapped and mutated first so the tint does not spread to
     * drawables sharing its state, and the mode is set only when given. Without one, d is returned
     * as is, after mutate() below API 23; a null d gives null.
     */
    public static Drawable tintDrawable(Drawable d, ColorStateList tint, PorterDuff.Mode tintMode) {
        boolean shouldFilter = Build.VERSION.SDK_INT < 23;
        Drawable result;
        if (d != null) {
            if (tint != null) {
                result = DrawableCompat.wrap(d).mutate();
                DrawableCompat.setTintList(result, tint);
                if (tintMode != null) {
                    DrawableCompat.setTintMode(result, tintMode);
                }
            } else {
                if (shouldFilter) {
                    d.mutate();
                }
                result = d;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Finds the WebView provider's class loader, by the public getter from API 28 and by the
     * hidden WebView.getFactory() before that, then loads SupportLibReflectionUtil from it without
     * static initialisation and calls its static factory method. Old-path reflection failures are
     * wrapped in RuntimeException; a result that is not an InvocationHandler fails the cast.
     */
    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            // Read the hidden WebView.getFactory() to reach the provider's class loader
            Object wvpFactory;
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory");
                getFactory.setAccessible(true);
                wvpFactory = getFactory.invoke(null);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            classLoader = wvpFactory.getClass().getClassLoader();
        }
        String chromiumReflectionUtil = "org.chromium.support_lib_glue.SupportLibReflectionUtil";
        Class factoryClass = Class.forName(chromiumReflectionUtil, false, classLoader);
        String chromiumFactoryMethod = "createWebViewProviderFactory";
        Method method = factoryClass.getDeclaredMethod(chromiumFactoryMethod);
        Object invoke = method.invoke((Object) null, new Object[0]);
        InvocationHandler handler = (InvocationHandler) invoke;
        return handler;
    }

    /**
     * A ColorDrawable becomes a one-color list, a ColorStateListDrawable is checked only from API
     * 29 where that class exists, and anything else, null included, gives null.
     */
    public static ColorStateList getDrawableColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }


    /**
     * Clears array[fromIndex] up to but not including array[toIndex]; a null array is rejected
     * first, and fromIndex at or past toIndex changes nothing.
     */
    public static final void fillNulls(int fromIndex, int toIndex, Object[] array) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "<this>");
        for (int i = fromIndex; i < toIndex; ++i) {
            array[i] = null;
        }

    }

    /**
     * Color.TRANSPARENT (0) means remove the tint. On API 21 a SRC_IN color filter is set or
     * cleared instead; other levels use DrawableCompat and clear with a null tint list.
     */
    public static void setDrawableTint(Drawable drawable, int colorInt) {
        boolean hasTint = colorInt != Color.TRANSPARENT;

        if (Build.VERSION.SDK_INT == 21) {
            if (hasTint) {
                drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
        } else {
            if (hasTint) {
                DrawableCompat.setTint(drawable, colorInt);
            } else {
                DrawableCompat.setTintList(drawable, null);
            }
        }
    }


    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T checks nothing at run time, so the throwable leaves unchanged
        // even if checked; the RuntimeException return type lets a caller write throw rethrow(e).
        throw (T) thrown;
    }

}
