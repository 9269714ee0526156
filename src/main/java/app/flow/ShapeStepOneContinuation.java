/*
 * Keeps the position, size and point used by PdfViewModel.drawPhotoLayoutA across suspension.
 */
package app.flow;

import app.pdf.PdfPoint;

public final class ShapeStepOneContinuation extends w9.c_2 {
    public final PdfViewModel owner;
    public float x;
    public float y;
    public float width;
    public float height;
    public PdfPoint point;
    public Object result;
    public int resultFlags;

    public ShapeStepOneContinuation(PdfViewModel pdfViewModel, u9.e_2 continuation) {
        super(continuation);
        this.owner = pdfViewModel;
    }

    /**
     * Stores the resumed value, sets the top bit of resultFlags and calls drawPhotoLayoutA again
     * with null arguments and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.drawPhotoLayoutA(null, null, null, this);
    }
}
