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

import b2.l_2;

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

import kotlinx.coroutines.internal.p_2;

import logging.AppConfig;

import app.camera.control.r1_2;

import q8.j_2;
import q8.v_2;

import r8.i_2;

import u.n0_2;

import io.pipe.x_2;

public abstract class AppUtils {

    /**
     * Writes v as four bytes, least significant byte first, so offset+3 must be inside dst. For
     * example, 0x12345678 becomes 78 56 34 12.
     */
    public static void writeIntLittleEndian(int v, byte[] dst, int offset) {
        dst[offset++] = (byte) v;
        dst[offset++] = (byte) (v >>> 8);
        dst[offset++] = (byte) (v >>> 16);
        dst[offset] = (byte) (v >>> 24);
    }

    /**
     * Inverse of writeIntLittleEndian. Masking with 0xFF stops sign extension, so the byte 0x80
     * adds 128 instead of -128.
     */
    public static int readIntLittleEndian(int offset, byte[] src) {
        return (src[offset++] & 0xFF) | ((src[offset++] & 0xFF) << 8) |
                ((src[offset++] & 0xFF) << 16) | ((src[offset] & 0xFF) << 24);
    }

    public abstract void applyConfig(n0_2 parcel);

    public abstract void onStart();

    public abstract void onFinish();

    public void onStop() {
    }

    /**
     * Off by default. Subclasses override this to enable themselves.
     */
    public boolean isEnabled() {
        return false;
    }

    public static final String[] wechatDownloadPaths = new String[] {"/Android/data/com.tencent.mm/MicroMsg/Download/"};
    public static final String[] qqDownloadPaths = new String[] {"/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"};

    /**
     * Only the row id is fetched. Each file's details come from FileUtils.getFileInfoFromUri.
     */
    public static final String[] idProjection = new String[] {MediaStore.Files.FileColumns._ID};

    public static boolean initialized = false;

    /**
     * Returns files whose _data path ends in one of the extensions, newest first. A positive
     * minTime also limits results to DATE_MODIFIED after it, in the same units as that column.
     */
    public static ArrayList queryMediaFilesByExtension(String[] extensions, long minTime) {

        ArrayList<FileInfo> result = new ArrayList<>();
        ContentResolver resolver = AppContextHolder.appContext.getContentResolver();
        Uri filedir = MediaStore.Files.getContentUri("external");

        StringBuilder sb = new StringBuilder();
        String[] selectionArgs = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            String ext = extensions[i];
            sb.append("_data" + " LIKE ? ");
            // One LIKE argument per extension. For example, "pdf" becomes "%.pdf" and matches
            // "/x/a.pdf".
            selectionArgs[i] = "%." + ext;
            if (i < extensions.length - 1) {
                sb.append(" OR ");
            }
        }
        String searchStr = sb.toString();
        if (minTime > 0) {
            // The parentheses make the AND apply to the whole OR group, not just the last LIKE.
            searchStr = "(" + searchStr + ") AND (" + MediaStore.Files.FileColumns.DATE_MODIFIED + " > " + minTime + ")";
        }
        AppConfig.log("filedir = " + filedir);
        AppConfig.log("searchStr = " + searchStr);
        Cursor c = resolver.query(filedir, idProjection,
                searchStr, selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        // A null cursor returns an empty list.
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
     * Each dir is a path relative to external storage, such as wechatDownloadPaths. Only the
     * direct children of each dir are listed, not deeper levels.
     */
    public static ArrayList listDocumentFilesByExtension(String[] extensions, String[] dirs) {

        ArrayList<FileInfo> result = new ArrayList<>();
        for (int j = 0; j < dirs.length; j++) {
            String targetdir = dirs[j];
            targetdir = Environment.getExternalStorageDirectory().getAbsolutePath() + targetdir;
            AppConfig.log(o.v_2.b("targetdir = ", targetdir));
            Context context = AppContextHolder.context;
            // Removing the trailing slash keeps the encoded path from ending in %2F.
            if (targetdir.endsWith("/")) {
                targetdir = targetdir.substring(0, targetdir.length() - 1);
            }
            // Build a tree document URI for the directory relative to the primary external storage
            String encodedPath = targetdir.replace("/storage/emulated/0/", "").replace("/", "%2F");
            Uri treeUri = Uri.parse(StorageUris.treeUriPrefix + encodedPath);
            String documentId = DocumentsContract.getTreeDocumentId(treeUri);
            // When treeUri is also a document URI, its own document id replaces the tree id.
            if (DocumentsContract.isDocumentUri(context, treeUri)) {
                documentId = DocumentsContract.getDocumentId(treeUri);
            }
            q6.b_2 docs = new q6.b_2(null, context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));

            // List the children of the directory
            ContentResolver resolver = ((Context) docs.c).getContentResolver();
            Uri docsUri = (Uri) docs.d;
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(docsUri, DocumentsContract.getDocumentId(docsUri));
            ArrayList<Uri> childUris = new ArrayList<>();
            Cursor cursor = null;
            try {
                // A failed query is logged and treated as no children, so that dir adds nothing to
                // the result.
                cursor = resolver.query(childrenUri, new String[] {"document_id"}, null, null, null);
                while (cursor.moveToNext()) {
                    String childId = cursor.getString(0);
                    childUris.add(DocumentsContract.buildDocumentUriUsingTree((Uri) docs.d, childId));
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
            q6.b_2[] children = new q6.b_2[uris.length];
            for (int i = 0; i < uris.length; i++) {
                children[i] = new q6.b_2(docs, (Context) docs.c, uris[i]);
            }
            for (q6.b_2 doc : children) {
                AppConfig.log("fname = " + u2.a_2.V((Context) doc.c, (Uri) doc.d, "_display_name") + "-" + doc.m());
                // Entries for which doc.m() returns false are skipped before any file info is
                // read.
                if (!doc.m()) {
                    continue;
                }

                FileInfo fi = FileUtils.getFileInfoFromUri((Uri) doc.d);
                // mtime 0 triggers a second lookup. last_modified is in milliseconds and is
                // divided down to seconds, e.g. 1700000000123 becomes 1700000000. If the lookup
                // fails, mtime stays 0.
                if (fi.mtime == 0) {
                    // Fall back to the document's last_modified column
                    long lastModified = 0L;
                    ContentResolver docResolver = ((Context) doc.c).getContentResolver();
                    Cursor mtimeCursor = null;
                    try {
                        mtimeCursor = docResolver.query((Uri) doc.d, new String[] {"last_modified"}, null, null, null);
                        if (mtimeCursor.moveToFirst() && !mtimeCursor.isNull(0)) {
                            lastModified = mtimeCursor.getLong(0);
                        }
                    } catch (Exception e) {
                        Log.w("DocumentFile", "Failed query: " + e);
                    } finally {
                        u2.a_2.v(mtimeCursor);
                    }
                    fi.mtime = lastModified / 1000L;
                }
                // The extension filter runs after the mtime lookup, so non-matching files are also
                // queried.
                if (com.bumptech.glide.c_2.r(fi.fileExt, extensions)) {
                    result.add(fi);
                }
            }
        }
        try {
            // List.sort needs API 24. On older versions, and when sorting throws, the list is
            // returned in listing order.
            if (Build.VERSION.SDK_INT >= 24) {
                result.sort(new r1_2(4));
            }
        } catch (Exception e) {
            AppConfig.logError(e);
        }

        return result;
    }

    /**
     * Calls the hidden SystemProperties.get through reflection. Any Throwable, including a missing
     * class or method, gives "".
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
     * The brand is matched case-insensitively, and an empty brand returns null. The EMUI property
     * checks only run for brands not listed above, so a device with an EMUI property gets the same
     * adapter as HUAWEI. Meizu and mblu are only considered when no EMUI property is set. Any
     * other brand returns null.
     */
    public static t2.a_2 createRomAdapter() {
        t2.a_2 romAdapter = null;
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return null;
        }
        if (brand.equalsIgnoreCase("HUAWEI") || brand.equalsIgnoreCase("HONOR") || brand.equalsIgnoreCase("华为")) {
            romAdapter = new x_2(14);
        } else if (brand.equalsIgnoreCase("XIAOMI") || brand.equalsIgnoreCase("REDMI") || brand.equalsIgnoreCase("meitu")
                || brand.equalsIgnoreCase("小米") || brand.equalsIgnoreCase("blackshark")) {
            romAdapter = new x_2(19);
        } else if (brand.equalsIgnoreCase("VIVO")) {
            romAdapter = new x_2(18);
        } else if (brand.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("oneplus") || brand.equalsIgnoreCase("realme")) {
            romAdapter = new s.e_2(4);
        } else if (brand.equalsIgnoreCase("lenovo") || brand.equalsIgnoreCase("zuk")) {
            romAdapter = new v2.b_2(0);
        } else if (brand.equalsIgnoreCase("nubia")) {
            romAdapter = new x_2(16);
        } else if (brand.equalsIgnoreCase("SAMSUNG")) {
            romAdapter = new x_2(17);
        } else {
            String emuiV = getSystemProperty("ro.build.version.emui");
            String emuiApiLevel = getSystemProperty("hw_sc.build.platform.version");
            if (!TextUtils.isEmpty(emuiV) || !TextUtils.isEmpty(emuiApiLevel)) {
                romAdapter = new x_2(14);
            } else if (brand.equalsIgnoreCase("meizu") || brand.equalsIgnoreCase("mblu")) {
                romAdapter = new x_2(15);
            }
        }
        return romAdapter;
    }

    /**
     * Uses the two-argument get with "" as the default. Unlike getSystemProperty, only Exceptions
     * are caught here, so Errors propagate.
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

    /**
     * A negative size throws IllegalArgumentException. Zero gives an empty array.
     */
    public static final Object[] newObjectArray(int size) {
        if (!(size >= 0)) {
            String num = "capacity must be non-negative.".toString();
            throw new IllegalArgumentException(num);
        } else {
            return new Object[size];
        }
    }

    /**
     * compression is expected in 0..1, so that quality falls in the 0..100 range Bitmap.compress
     * accepts. The cast truncates, so 0.5 gives 50 and 0.755 gives 75.
     */
    public static h9.a_2 createImageFromBitmap(w8.b_2 document, Bitmap bitmap, float compression) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = (int) (compression * 100);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] jpegByteArray = baos.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(jpegByteArray);
        h9.a_2 pdImage = new h9.a_2(document, bais, j_2.Y0, bitmap.getWidth(), bitmap.getHeight(), f9.e_2.b);

        // JPEG holds no alpha channel. Transparency is stored as a separate image, one byte per
        // pixel, attached to the JPEG image under j_2.L3.
        if (bitmap.hasAlpha()) {
            h9.a_2 alphaImage;
            if (!bitmap.hasAlpha()) {
                alphaImage = null;
            } else {
                // Extract the alpha channel as one byte per pixel
                int pixelCount = bitmap.getWidth() * bitmap.getHeight();
                int[] pixels = new int[pixelCount];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                ByteArrayOutputStream alphaStream = new ByteArrayOutputStream();
                for (int i = 0; i < pixelCount; i++) {
                    // Color.alpha returns 0..255, and write keeps exactly those low 8 bits.
                    alphaStream.write(Color.alpha(pixels[i]));
                }
                byte[] alphaByteArray = alphaStream.toByteArray();

                // Compress the alpha bytes with the j_2.G1 filter
                ByteArrayOutputStream compressedAlpha = new ByteArrayOutputStream();
                i_2 filter = r8.j_2.b.a(j_2.G1);
                filter.c(new ByteArrayInputStream(alphaByteArray), compressedAlpha, new v_2(new q8.d_2()));

                ByteArrayInputStream bais_alpha = new ByteArrayInputStream(compressedAlpha.toByteArray());
                alphaImage = new h9.a_2(document, bais_alpha, j_2.G1, bitmap.getWidth(), bitmap.getHeight(), f9.d_2.a);
            }
            pdImage.c().z0(j_2.L3, alphaImage);
        }

        return pdImage;
    }

    /**
     * A null drawable returns null. tintMode is only applied when tint is non-null. Below API 23
     * with no tint, the drawable is mutated in place and returned as is.
     */
    public static Drawable tintDrawable(Drawable d, ColorStateList tint, PorterDuff.Mode tintMode) {
        boolean shouldFilter = Build.VERSION.SDK_INT < 23;
        Drawable result;
        if (d != null) {
            if (tint != null) {
                result = DrawableCompat.wrap(d).mutate();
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
     * On API 28+ the class loader comes from l_2.b(). Older versions read it from the hidden
     * WebView.getFactory(), and reflection failures there become RuntimeExceptions. Failures in
     * the lookup below still surface as the declared checked exceptions.
     */
    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = l_2.b();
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
     * Only ColorDrawable, and on API 29+ ColorStateListDrawable, yield a list. Every other
     * drawable gives null.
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
     * Clears indices fromIndex up to but not including toIndex. When fromIndex >= toIndex nothing
     * changes. An out-of-range index throws only after the earlier slots are cleared.
     */
    public static final void fillNulls(int fromIndex, int toIndex, Object[] array) {
        g3.b_2.r(array, "<this>");
        for (int i = fromIndex; i < toIndex; ++i) {
            array[i] = null;
        }

    }

    /**
     * Color.TRANSPARENT counts as no tint and clears any existing tint. API 21 uses a SRC_IN color
     * filter, and every other level uses DrawableCompat.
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

    public static androidx.activity.result.i_2 createResultRequest(dc.f_2 request, int randomInt, dc.b_2 callback) {
        return new androidx.activity.result.i_2(
                request.b() * 4, randomInt, request.a(), callback
        );
    }

    /**
     * block receives other first and receiver second. A throw from block is wrapped in ja.p_2 and
     * passed through receiver.G like a normal result. COROUTINE_SUSPENDED is returned when block
     * suspends or when G returns u2.b_2.c.
     */
    public static final Object runCoroutineBlock(p_2 receiver, p_2 other, ca.p_2 block) {
        Object result;
        try {
            g3.c_2.i(2, block);
            result = block.invoke(other, receiver);
        } catch (Throwable t) {
            result = new ja.p_2(t, false);
        }

        Object outcome = v9.a_2.COROUTINE_SUSPENDED;
        if (result != outcome) {
            Object state = receiver.G(result);
            if (state != u2.b_2.c) {
                if (state instanceof ja.p_2) {
                    // The throwable stored in a ja.p_2 state is rethrown as is, even when it is
                    // checked.
                    throw rethrow(((ja.p_2) state).a);
                }
                outcome = u2.b_2.z(state);
            }
        }

        return outcome;
    }

    public static OutputStream wrapOutputStream(OutputStream is, q8.d_2 page) {
        // Only predictor values above 1 wrap the stream. With no other entries, defaults are
        // colors 1, bpc 8 and columns 1, and colors is capped at 32.
        int predictor = page.o0(j_2.s3);
        if (predictor > 1) {
            int colors = Math.min(page.p0(j_2.N0, null, 1), 32);
            int bpc = page.p0(j_2.E, null, 8);
            int columns = page.p0(j_2.P0, null, 1);
            return new r8.l_2(is, predictor, colors, bpc, columns);
        } else {
            return is;
        }
    }

    public static volatile EditorWebView sharedFactory;

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
