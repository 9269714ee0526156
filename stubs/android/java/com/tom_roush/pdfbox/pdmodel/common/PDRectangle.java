/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.common;

public class PDRectangle {
    /**
     * Only four of the library's paper sizes are offered here; the library class also defines
     * others, such as LEGAL and A0 to A6.
     */
    public static final PDRectangle LETTER = new PDRectangle(org.apache.pdfbox.pdmodel.common.PDRectangle.LETTER);
    public static final PDRectangle A3 = new PDRectangle(org.apache.pdfbox.pdmodel.common.PDRectangle.A3);
    public static final PDRectangle A4 = new PDRectangle(org.apache.pdfbox.pdmodel.common.PDRectangle.A4);
    public static final PDRectangle A5 = new PDRectangle(org.apache.pdfbox.pdmodel.common.PDRectangle.A5);

    public final org.apache.pdfbox.pdmodel.common.PDRectangle delegate;

    public PDRectangle(float width, float height) {
        this(new org.apache.pdfbox.pdmodel.common.PDRectangle(width, height));
    }

    public PDRectangle(float x, float y, float width, float height) {
        this(new org.apache.pdfbox.pdmodel.common.PDRectangle(x, y, width, height));
    }

    public PDRectangle(org.apache.pdfbox.pdmodel.common.PDRectangle delegate) {
        this.delegate = delegate;
    }

    public float getWidth() {
        return delegate.getWidth();
    }

    public float getHeight() {
        return delegate.getHeight();
    }

    public float getLowerLeftX() {
        return delegate.getLowerLeftX();
    }

    public float getLowerLeftY() {
        return delegate.getLowerLeftY();
    }

    public float getUpperRightX() {
        return delegate.getUpperRightX();
    }

    public float getUpperRightY() {
        return delegate.getUpperRightY();
    }
}
