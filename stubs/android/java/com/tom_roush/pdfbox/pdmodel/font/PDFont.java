/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.font;

import java.io.IOException;

public abstract class PDFont {
    public final org.apache.pdfbox.pdmodel.font.PDFont delegate;

    protected PDFont(org.apache.pdfbox.pdmodel.font.PDFont delegate) {
        this.delegate = delegate;
    }

    public float getStringWidth(String text) throws IOException {
        return delegate.getStringWidth(text);
    }

    public String getName() {
        return delegate.getName();
    }
}
