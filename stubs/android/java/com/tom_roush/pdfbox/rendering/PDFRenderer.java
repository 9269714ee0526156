/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.rendering;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.android.BitmapBridge;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class PDFRenderer {
    private final org.apache.pdfbox.rendering.PDFRenderer delegate;

    public PDFRenderer(PDDocument document) {
        delegate = new org.apache.pdfbox.rendering.PDFRenderer(document.delegate);
    }

    public Bitmap renderImage(int pageIndex) throws IOException {
        return renderImage(pageIndex, 1f);
    }

    public Bitmap renderImage(int pageIndex, float scale) throws IOException {
        return renderImage(pageIndex, scale, ImageType.RGB);
    }

    public Bitmap renderImage(int pageIndex, float scale, ImageType type) throws IOException {
        return BitmapBridge.toBitmap(delegate.renderImage(pageIndex, scale,
                org.apache.pdfbox.rendering.ImageType.valueOf(type.name())));
    }

    public Bitmap renderImageWithDPI(int pageIndex, float dpi) throws IOException {
        return BitmapBridge.toBitmap(delegate.renderImageWithDPI(pageIndex, dpi));
    }
}
