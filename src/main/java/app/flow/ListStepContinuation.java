/*
 * Saves HistoryFragment.drawPhotoPairs's locals while it is suspended: fragment, document, list,
 * page, layout, four floats and two ints, with label naming the resume point and result the value
 * passed back in.
 */
package app.flow;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.pdf.PdfDocument;
import app.pdf.PdfImagePage;
import app.pdf.PdfPageLayout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListStepContinuation extends ContinuationImpl {
    public HistoryFragment L$0;
    public PdfDocument L$1;
    public List L$2;
    public PdfImagePage L$3;
    public PdfPageLayout L$4;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public Object result;
    public int label;
    public int I$0;
    public int I$1;
    public final HistoryFragment outer;

    public ListStepContinuation(HistoryFragment outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as resuming, per Kotlin's convention, so drawPhotoPairs takes its state
        // from this object, not the null arguments.
        this.label |= Integer.MIN_VALUE;
        return outer.drawPhotoPairs(null, null, this);
    }
}
