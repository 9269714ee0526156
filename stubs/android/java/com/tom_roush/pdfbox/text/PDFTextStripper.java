/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.text;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class PDFTextStripper {
    private final org.apache.pdfbox.text.PDFTextStripper delegate;

    public PDFTextStripper() throws IOException {
        delegate = new org.apache.pdfbox.text.PDFTextStripper();
    }

    public String getText(PDDocument doc) throws IOException {
        return delegate.getText(doc.delegate);
    }

    public void setStartPage(int startPage) {
        delegate.setStartPage(startPage);
    }

    public void setEndPage(int endPage) {
        delegate.setEndPage(endPage);
    }

    public void setSortByPosition(boolean sort) {
        delegate.setSortByPosition(sort);
    }
}
