/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.android;

import android.content.Context;

public final class PDFBoxResourceLoader {
    private static Context context;

    private PDFBoxResourceLoader() {
    }

    public static void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }

    public static boolean isReady() {
        return context != null;
    }
}
