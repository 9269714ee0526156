/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

public class PDPage {
    public final org.apache.pdfbox.pdmodel.PDPage delegate;

    public PDPage() {
        this(new org.apache.pdfbox.pdmodel.PDPage());
    }

    public PDPage(PDRectangle mediaBox) {
        this(new org.apache.pdfbox.pdmodel.PDPage(mediaBox.delegate));
    }

    public PDPage(org.apache.pdfbox.pdmodel.PDPage delegate) {
        this.delegate = delegate;
    }

    public PDRectangle getMediaBox() {
        return new PDRectangle(delegate.getMediaBox());
    }

    public void setMediaBox(PDRectangle box) {
        delegate.setMediaBox(box.delegate);
    }

    public PDRectangle getCropBox() {
        return new PDRectangle(delegate.getCropBox());
    }

    public int getRotation() {
        return delegate.getRotation();
    }

    public void setRotation(int rotation) {
        delegate.setRotation(rotation);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PDPage && ((PDPage) o).delegate.getCOSObject() == delegate.getCOSObject();
    }

    @Override
    public int hashCode() {
        return delegate.getCOSObject().hashCode();
    }
}
