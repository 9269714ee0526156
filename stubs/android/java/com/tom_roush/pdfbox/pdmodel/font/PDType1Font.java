/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.font;

public class PDType1Font extends PDFont {
    public static final PDType1Font HELVETICA = new PDType1Font(org.apache.pdfbox.pdmodel.font.PDType1Font.HELVETICA);
    public static final PDType1Font HELVETICA_BOLD = new PDType1Font(org.apache.pdfbox.pdmodel.font.PDType1Font.HELVETICA_BOLD);

    private PDType1Font(org.apache.pdfbox.pdmodel.font.PDType1Font delegate) {
        super(delegate);
    }
}
