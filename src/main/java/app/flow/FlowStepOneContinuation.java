/*
 * Keeps the working state of PdfViewModel.drawPhotoLayoutD between suspensions: the float
 * geometry, point, graphics and holder fields carry values that must survive a resume.
 */
package app.flow;

import app.graphics.PdfGraphics;
import app.pdf.PdfPoint;

public final class FlowStepOneContinuation extends w9.c_2 {
    public final PdfViewModel owner;
    public float x;
    public float y;
    public float width;
    public float height;
    public float scaleX;
    public float scaleY;
    public PdfPoint point;
    public Object state;
    public Object value;
    public PdfGraphics graphics;
    public PdfViewModel sourceHolder;

    public Object result;
    public int resultFlags;

    public FlowStepOneContinuation(PdfViewModel pdfViewModel, u9.e_2 continuation) {
        super(continuation);
        this.owner = pdfViewModel;
    }

    /**
     * Stores the resumed value, sets the top bit of resultFlags and calls drawPhotoLayoutD again
     * with null arguments and this object, so that call has only these fields to work from.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.drawPhotoLayoutD(null, null, null, null, this);
    }
}
