/*
 * Holds the suspended state of HistoryFragment.drawPhotoGridB: the L$ and F$ fields keep its
 * fragment, document, iterator, page and four floats across suspensions, and label records where
 * to resume.
 */
package app.flow;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import app.pdf.PdfDocument;
import app.pdf.PdfImagePage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation2 extends ContinuationImpl {
    public HistoryFragment L$0;
    public PdfDocument L$1;
    public Iterator L$2;
    public PdfImagePage L$3;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public Object result;
    public int label;
    public final HistoryFragment outer;

    public IteratorContinuation2(HistoryFragment outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Per Kotlin's coroutine convention, the sign bit marks a resumption, so drawPhotoGridB
        // continues from these fields instead of the null arguments.
        this.label |= Integer.MIN_VALUE;
        return outer.drawPhotoGridB(null, null, this);
    }
}
