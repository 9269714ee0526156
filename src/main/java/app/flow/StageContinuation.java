/*
 * Keeps the stage number, document and other values of PdfViewModel.createPdf across suspension.
 * invokeSuspend stores the resumed value, sets the top bit of resultFlags and re-enters createPdf
 * with this object.
 */
package app.flow;

import app.pdf.PdfDocument;

public final class StageContinuation extends w9.c_2 {
    public final PdfViewModel owner;
    public int stage;
    public Object value;
    public PdfDocument document;
    public PdfViewModel sourceHolder;

    public Object result;
    public int resultFlags;

    public StageContinuation(PdfViewModel pdfViewModel, u9.e_2 continuation) {
        super(continuation);
        this.owner = pdfViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.createPdf(this);
    }
}
