package com.priratra.ocr.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import appcontext.AppContextHolder;
import config.AppConfig;

/**
 * One picture of the OCR list: where it came from and its current (cropped / rotated) bitmap.
 */
public class PicModel {
    public Uri picuri;
    public Bitmap picbmp;

    public static PicModel Create(Uri uri) {
        PicModel pic = new PicModel();
        pic.picuri = uri;
        try (InputStream is = AppContextHolder.context.getContentResolver().openInputStream(uri)) {
            pic.picbmp = BitmapFactory.decodeStream(is);
        } catch (IOException | RuntimeException e) {
            AppConfig.logError(e);
        }
        return pic;
    }

    public void updateBmp(Bitmap bmp) {
        picbmp = bmp;
    }
}
