/*
 * Compresses an image uri in two passes. A bounds-only decode measures the image, then a
 * subsampled decode brings it near the target. An exact scale follows if the longer side still
 * exceeds options.maxSide, and the result is written as a uniquely named JPEG under the "compress"
 * cache directory. Any read, decode or write failure returns the input uri, and a null uri returns
 * null.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.priratra.globallibs.file.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.filepicker.FileUtils;
import app.filepicker.RangeRecord;
import appcontext.AppContextHolder;
import config.AppConfig;

/**
 * Scales a picked or shot image down so that its longer side is at most options.maxSide and saves
 * it as a JPEG of options.quality in the cache. Returns the new file's uri, or the original uri
 * when the image cannot be read.
 */
public final class ImageCompressor {
    private ImageCompressor() {
    }

    public static Uri compress(Uri uri, FileInfo info, RangeRecord options) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the dimensions are read, so no pixel memory is spent on a large original.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = AppContextHolder.context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= 0) {
                return uri;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            int sample = 1;
            // The sample doubles only while the halved size stays at or above maxSide, so decoding
            // never goes below the target. With longer 4000 and maxSide 1000: 2000 and 1000 pass,
            // 500 stops, so the sample is 4.
            while (longer / (sample * 2) >= options.maxSide) {
                sample *= 2;
            }
            decode.inSampleSize = sample;
            Bitmap bitmap;
            // The stream is opened a second time because the bounds pass consumed the first one.
            try (InputStream in = AppContextHolder.context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                return uri;
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Subsampling can leave up to twice maxSide, so an exact scale follows. Side 1500 with
            // maxSide 1000 gives scale 0.667, and 1500x900 becomes 1000x600; Math.max keeps a thin
            // side from rounding to 0.
            if (side > options.maxSide) {
                float scale = options.maxSide / (float) side;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            String name = info != null && info.fileName != null ? info.fileName : "image";
            File out = new File(FileUtils.makeUniqueFilePath(FileUtils.getCacheDirPath("compress"), name, "jpg"));
            // The cache folder is created before writing, since FileOutputStream fails when the
            // parent directory is missing.
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
            }
            return Uri.fromFile(out);
        } catch (Exception e) {
            AppConfig.logError(e);
            return uri;
        }
    }
}
