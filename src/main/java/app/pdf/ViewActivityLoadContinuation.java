/*
 * Keeps the paused state of ViewActivity.load between suspensions: label marks the resume point
 * and result holds the resumed value, and invokeSuspend calls load again with this object so it
 * continues from where it stopped.
 */
package app.pdf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.velritec.excel2.ui.activity.ViewActivity;

public final class ViewActivityLoadContinuation extends ContinuationImpl {
    public final ViewActivity activity;
    public ViewActivity activityRef;
    public int label;
    public String name;
    public Object result;

    public ViewActivityLoadContinuation(ViewActivity viewActivity, Continuation continuation) {
        super(continuation);
        this.activity = viewActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return ViewActivity.load(this.activity, this);
    }
}
