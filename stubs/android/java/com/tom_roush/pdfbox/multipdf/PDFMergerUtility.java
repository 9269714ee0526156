/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.multipdf;

import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFMergerUtility {
    private final org.apache.pdfbox.multipdf.PDFMergerUtility delegate = new org.apache.pdfbox.multipdf.PDFMergerUtility();

    public void addSource(File source) throws FileNotFoundException {
        delegate.addSource(source);
    }

    public void addSource(String source) throws FileNotFoundException {
        delegate.addSource(source);
    }

    public void addSource(InputStream source) {
        delegate.addSource(source);
    }

    public void setDestinationFileName(String name) {
        delegate.setDestinationFileName(name);
    }

    public String getDestinationFileName() {
        return delegate.getDestinationFileName();
    }

    public void setDestinationStream(OutputStream stream) {
        delegate.setDestinationStream(stream);
    }

    public void mergeDocuments() throws IOException {
        delegate.mergeDocuments(org.apache.pdfbox.io.MemoryUsageSetting.setupMainMemoryOnly());
    }

    public void mergeDocuments(MemoryUsageSetting setting) throws IOException {
        delegate.mergeDocuments(setting == null ? null : setting.delegate);
    }

    public void appendDocument(PDDocument destination, PDDocument source) throws IOException {
        delegate.appendDocument(destination.delegate, source.delegate);
    }
}
