/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.encryption;

public abstract class ProtectionPolicy {
    private int encryptionKeyLength = 40;

    public void setEncryptionKeyLength(int length) {
        encryptionKeyLength = length;
    }

    public int getEncryptionKeyLength() {
        return encryptionKeyLength;
    }

    /** Stand-in only: the desktop PDFBox policy doing the work. */
    public abstract org.apache.pdfbox.pdmodel.encryption.ProtectionPolicy toDesktop();
}
