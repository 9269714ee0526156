/*
 * Keeps the progress of ToastHolder.awaitAction across a suspension. flag and activity preserve
 * the call's locals, and invokeSuspend re-enters with null and false after storing the resumed
 * value and setting the top bit of label.
 */
package app.convert;

import k1.ToastHolder;
import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link ToastHolder#awaitAction}. */
public final class ToastContinuation extends BaseContinuation {

    public final ToastHolder jobs;
    public int label;
    public Object result;
    public boolean flag;
    public androidx.fragment.app.e0_2 activity;

    public ToastContinuation(ToastHolder jobs, Continuation continuation) {
        super(continuation);
        this.jobs = jobs;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return jobs.awaitAction(null, false, this);
    }
}
