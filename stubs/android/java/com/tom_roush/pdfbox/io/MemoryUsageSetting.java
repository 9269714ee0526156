/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.io;

public final class MemoryUsageSetting {
    public final org.apache.pdfbox.io.MemoryUsageSetting delegate;

    private MemoryUsageSetting(org.apache.pdfbox.io.MemoryUsageSetting delegate) {
        this.delegate = delegate;
    }

    public static MemoryUsageSetting setupMainMemoryOnly() {
        return new MemoryUsageSetting(org.apache.pdfbox.io.MemoryUsageSetting.setupMainMemoryOnly());
    }

    public static MemoryUsageSetting setupTempFileOnly() {
        return new MemoryUsageSetting(org.apache.pdfbox.io.MemoryUsageSetting.setupTempFileOnly());
    }
}
