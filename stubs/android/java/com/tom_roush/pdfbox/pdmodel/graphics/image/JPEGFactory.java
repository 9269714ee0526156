/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.graphics.image;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.android.BitmapBridge;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public final class JPEGFactory {
    private JPEGFactory() {
    }

    public static PDImageXObject createFromStream(PDDocument doc, InputStream stream) throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromStream(doc.delegate, stream));
    }

    public static PDImageXObject createFromByteArray(PDDocument doc, byte[] bytes) throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromByteArray(doc.delegate, bytes));
    }

    public static PDImageXObject createFromImage(PDDocument doc, Bitmap image) throws IOException {
        return createFromImage(doc, image, 0.75f);
    }

    public static PDImageXObject createFromImage(PDDocument doc, Bitmap image, float quality) throws IOException {
        // Alpha is dropped here: pixels are copied into an opaque RGB image before JPEG encoding.
        // The library's Bitmap path keeps transparency as a separate soft-mask image.
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(doc.delegate,
                BitmapBridge.toBufferedImage(image, false), quality));
    }

    public static PDImageXObject createFromImage(PDDocument doc, Bitmap image, float quality, int dpi) throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(doc.delegate,
                BitmapBridge.toBufferedImage(image, false), quality, dpi));
    }
}
