package com.priratra.ocr.gallery;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

import config.AppConfig;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Rotates by degrees (negative turns left). A null bitmap stays null. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as a JPEG; returns false when it could not be written. */
    public static boolean saveFile(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            AppConfig.logError(e);
            return false;
        }
    }
}
