/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.graphics.image;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.android.BitmapBridge;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public final class LosslessFactory {
    private LosslessFactory() {
    }

    public static PDImageXObject createFromImage(PDDocument doc, Bitmap image) throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(doc.delegate,
                BitmapBridge.toBufferedImage(image, image.hasAlpha())));
    }
}
