/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.android;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;

/** Stand-in helper (not in the real library): copies pixels between android Bitmap and java.awt BufferedImage. */
public final class BitmapBridge {
    private BitmapBridge() {
    }

    public static BufferedImage toBufferedImage(Bitmap bitmap, boolean keepAlpha) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, keepAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        return image;
    }

    public static Bitmap toBitmap(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        if (!image.getColorModel().hasAlpha()) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] |= 0xFF000000;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
