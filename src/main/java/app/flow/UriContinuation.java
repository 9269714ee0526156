/*
 * Keeps the geometry, scale, point, Uri and source document of PdfViewModel.drawPhotoLayoutF
 * across suspension.
 */
package app.flow;

import android.net.Uri;

import app.pdf.PdfDocument;
import app.pdf.PdfPoint;

public final class UriContinuation extends w9.c_2 {
    public final PdfViewModel owner;
    public float x;
    public float y;
    public float width;
    public float height;
    public float scale;
    public PdfPoint point;
    public Uri uri;
    public PdfDocument sourceBlob;
    public Object value;
    public Object result;
    public int resultFlags;

    public UriContinuation(PdfViewModel pdfViewModel, u9.e_2 continuation) {
        super(continuation);
        this.owner = pdfViewModel;
    }

    /**
     * Stores the resumed value, sets the top bit of resultFlags and calls drawPhotoLayoutF again
     * with null inputs and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.drawPhotoLayoutF(null, null, null, null, this);
    }
}
