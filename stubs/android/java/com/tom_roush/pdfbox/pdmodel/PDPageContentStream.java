/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.Closeable;
import java.io.IOException;

public class PDPageContentStream implements Closeable {
    /**
     * This enum lacks the isOverwrite() and isPrepend() helpers of the library's AppendMode. Each
     * value is mapped by name to the desktop enum.
     */
    public enum AppendMode {
        OVERWRITE, APPEND, PREPEND
    }

    private final org.apache.pdfbox.pdmodel.PDPageContentStream delegate;

    public PDPageContentStream(PDDocument doc, PDPage page) throws IOException {
        delegate = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc.delegate, page.delegate);
    }

    public PDPageContentStream(PDDocument doc, PDPage page, AppendMode mode, boolean compress) throws IOException {
        delegate = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc.delegate, page.delegate,
                org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode.valueOf(mode.name()), compress);
    }

    public PDPageContentStream(PDDocument doc, PDPage page, AppendMode mode, boolean compress, boolean resetContext) throws IOException {
        delegate = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc.delegate, page.delegate,
                org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode.valueOf(mode.name()), compress, resetContext);
    }

    public void beginText() throws IOException {
        delegate.beginText();
    }

    public void endText() throws IOException {
        delegate.endText();
    }

    public void setFont(PDFont font, float fontSize) throws IOException {
        delegate.setFont(font.delegate, fontSize);
    }

    public void newLineAtOffset(float tx, float ty) throws IOException {
        delegate.newLineAtOffset(tx, ty);
    }

    public void showText(String text) throws IOException {
        delegate.showText(text);
    }

    public void setLeading(float leading) throws IOException {
        delegate.setLeading(leading);
    }

    public void newLine() throws IOException {
        delegate.newLine();
    }

    public void drawImage(PDImageXObject image, float x, float y) throws IOException {
        delegate.drawImage(image.delegate, x, y);
    }

    public void drawImage(PDImageXObject image, float x, float y, float width, float height) throws IOException {
        delegate.drawImage(image.delegate, x, y, width, height);
    }

    public void setNonStrokingColor(int r, int g, int b) throws IOException {
        delegate.setNonStrokingColor(r, g, b);
    }

    public void setStrokingColor(int r, int g, int b) throws IOException {
        delegate.setStrokingColor(r, g, b);
    }

    public void setLineWidth(float width) throws IOException {
        delegate.setLineWidth(width);
    }

    public void addRect(float x, float y, float width, float height) throws IOException {
        delegate.addRect(x, y, width, height);
    }

    public void moveTo(float x, float y) throws IOException {
        delegate.moveTo(x, y);
    }

    public void lineTo(float x, float y) throws IOException {
        delegate.lineTo(x, y);
    }

    public void fill() throws IOException {
        delegate.fill();
    }

    public void stroke() throws IOException {
        delegate.stroke();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
