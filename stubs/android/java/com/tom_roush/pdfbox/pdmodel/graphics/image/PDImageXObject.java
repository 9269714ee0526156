/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.graphics.image;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.android.BitmapBridge;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class PDImageXObject {
    public final org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject delegate;

    public PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject delegate) {
        this.delegate = delegate;
    }

    public static PDImageXObject createFromFile(String path, PDDocument doc) throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject.createFromFile(path, doc.delegate));
    }

    public static PDImageXObject createFromByteArray(PDDocument doc, byte[] bytes, String name) throws IOException {
        return new PDImageXObject(org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject.createFromByteArray(doc.delegate, bytes, name));
    }

    public int getWidth() {
        return delegate.getWidth();
    }

    public int getHeight() {
        return delegate.getHeight();
    }

    public Bitmap getImage() throws IOException {
        return BitmapBridge.toBitmap(delegate.getImage());
    }
}
