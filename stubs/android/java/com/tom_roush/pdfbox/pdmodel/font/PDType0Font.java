/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.font;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PDType0Font extends PDFont {
    private PDType0Font(org.apache.pdfbox.pdmodel.font.PDType0Font delegate) {
        super(delegate);
    }

    public static PDType0Font load(PDDocument doc, File file) throws IOException {
        return new PDType0Font(org.apache.pdfbox.pdmodel.font.PDType0Font.load(doc.delegate, file));
    }

    public static PDType0Font load(PDDocument doc, InputStream input) throws IOException {
        return new PDType0Font(org.apache.pdfbox.pdmodel.font.PDType0Font.load(doc.delegate, input));
    }

    public static PDType0Font load(PDDocument doc, InputStream input, boolean embedSubset) throws IOException {
        return new PDType0Font(org.apache.pdfbox.pdmodel.font.PDType0Font.load(doc.delegate, input, embedSubset));
    }
}
