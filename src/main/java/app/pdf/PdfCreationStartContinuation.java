/*
 * Holds the paused state of PdfCreationActivity.start: label marks the resume point and result
 * keeps the delivered value, and invokeSuspend re-enters start with this object as its
 * continuation so execution continues where it was suspended.
 */
package app.pdf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.velritec.excel2.ui.activity.PdfCreationActivity;

public final class PdfCreationStartContinuation extends ContinuationImpl {
    public final PdfCreationActivity activity;
    public PdfCreationActivity activityRef;
    public int label;
    public Object result;

    public PdfCreationStartContinuation(PdfCreationActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return PdfCreationActivity.start(this.activity, this);
    }
}
