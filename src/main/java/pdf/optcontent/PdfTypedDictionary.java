/*
 * Optional content property list that records whether it wraps a group or a membership dictionary,
 * checked against the dictionary's Type entry at construction. Type 1 requires Type OCMD, and any
 * other value requires Type OCG. A mismatch throws IllegalArgumentException.
 */
package pdf.optcontent;

import com.tom_roush.pdfbox.pdmodel.documentinterchange.markedcontent.PDPropertyList;

import pdfbase.PdfName;
import pdfbase.PdfPage;

public final class PdfTypedDictionary extends PDPropertyList {
    public final int type;

    public PdfTypedDictionary(PdfPage dict, int type) {
        super(dict);
        this.type = type;
        if (type != 1) {
            PdfName defaultConfig = PdfName.OCG;
            if (!dict.getObject(PdfName.TYPE).equals(defaultConfig)) {
                throw new IllegalArgumentException("Provided dictionary is not of type '" + defaultConfig + "'");
            }
            return;
        }
        PdfName PDFTypeD = PdfName.OCMD;
        if (!dict.getObject(PdfName.TYPE).equals(PDFTypeD)) {
            throw new IllegalArgumentException("Provided dictionary is not of type '" + PDFTypeD + "'");
        }
    }
    
    @Override
    public String toString() {
        switch (type) {
            case 0:
                // Only type 0 appends the Name entry in parentheses. Type 1 and any other value
                // use the plain superclass string.
                return super.toString() + " (" + dict.getString(PdfName.NAME) + ")";
            default:
                return super.toString();
        }}
}
