/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel;

import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.ProtectionPolicy;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDDocument implements Closeable {
    /**
     * Public field that exists only in this stub and holds the desktop PDFBox document; the
     * library's PDDocument has no such member.
     */
    public final org.apache.pdfbox.pdmodel.PDDocument delegate;

    public PDDocument() {
        this(new org.apache.pdfbox.pdmodel.PDDocument());
    }

    public PDDocument(org.apache.pdfbox.pdmodel.PDDocument delegate) {
        this.delegate = delegate;
    }

    public static PDDocument load(File file) throws IOException {
        return load(file, "");
    }

    public static PDDocument load(File file, String password) throws IOException {
        try {
            return new PDDocument(org.apache.pdfbox.pdmodel.PDDocument.load(file, password == null ? "" : password));
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            throw new InvalidPasswordException(e.getMessage());
        }
    }

    public static PDDocument load(InputStream input) throws IOException {
        return load(input, "");
    }

    public static PDDocument load(InputStream input, String password) throws IOException {
        try {
            return new PDDocument(org.apache.pdfbox.pdmodel.PDDocument.load(input, password == null ? "" : password));
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            throw new InvalidPasswordException(e.getMessage());
        }
    }

    public static PDDocument load(byte[] input) throws IOException {
        return load(input, "");
    }

    public static PDDocument load(byte[] input, String password) throws IOException {
        try {
            return new PDDocument(org.apache.pdfbox.pdmodel.PDDocument.load(input, password == null ? "" : password));
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            throw new InvalidPasswordException(e.getMessage());
        }
    }

    public int getNumberOfPages() {
        return delegate.getNumberOfPages();
    }

    public PDPage getPage(int index) {
        return new PDPage(delegate.getPage(index));
    }

    public PDPageTree getPages() {
        return new PDPageTree(delegate.getPages());
    }

    /**
     * Builds a new catalog wrapper on each call that offers only getPages. The library instead
     * returns the one catalog object cached by the document, with its full API.
     */
    public PDDocumentCatalog getDocumentCatalog() {
        return new PDDocumentCatalog(this);
    }

    public void addPage(PDPage page) {
        delegate.addPage(page.delegate);
    }

    public void removePage(int index) {
        delegate.removePage(index);
    }

    public void removePage(PDPage page) {
        delegate.removePage(page.delegate);
    }

    public PDPage importPage(PDPage page) throws IOException {
        return new PDPage(delegate.importPage(page.delegate));
    }

    public boolean isEncrypted() {
        return delegate.isEncrypted();
    }

    public void setAllSecurityToBeRemoved(boolean remove) {
        delegate.setAllSecurityToBeRemoved(remove);
    }

    /**
     * Returns a new object built from the permission bits, so setters called on it do not reach
     * the loaded document. The library returns the document's own current permission object.
     */
    public AccessPermission getCurrentAccessPermission() {
        return new AccessPermission(delegate.getCurrentAccessPermission().getPermissionBytes());
    }

    public void protect(ProtectionPolicy policy) throws IOException {
        delegate.protect(policy.toDesktop());
    }

    public void save(File file) throws IOException {
        delegate.save(file);
    }

    public void save(String fileName) throws IOException {
        delegate.save(fileName);
    }

    public void save(OutputStream output) throws IOException {
        delegate.save(output);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
