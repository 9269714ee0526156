/*
 * Keeps the state of PdfViewModel.drawPhotoGridA between suspensions, including the iterator
 * position and the current PdfDocument and PdfImagePage, so they survive a resume.
 */
package app.flow;

import java.util.Iterator;

import app.pdf.PdfDocument;
import app.pdf.PdfImagePage;

public final class IteratorContinuation extends w9.c_2 {
    public final PdfViewModel owner;
    public float x;
    public float y;
    public float width;
    public float height;
    public Iterator iterator;
    public PdfViewModel sourceHolder;
    public PdfDocument blob;
    public PdfImagePage segment;

    public Object result;
    public int resultFlags;

    public IteratorContinuation(PdfViewModel pdfViewModel, u9.e_2 continuation) {
        super(continuation);
        this.owner = pdfViewModel;
    }

    /**
     * Records the resumed value, sets the top bit of resultFlags and calls drawPhotoGridA again
     * with null inputs and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.drawPhotoGridA(null, null, this);
    }
}
