/*
 * Keeps the progress of FileActions.getJobResultUrl across a suspension. invokeSuspend stores the
 * resumed value, sets the top bit of label and calls the method again with this object.
 */
package app.convert;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#getJobResultUrl}. */
public final class ValueContinuation extends BaseContinuation {

    public final FileActions owner;
    public int label;
    public Object result;

    public ValueContinuation(FileActions owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.getJobResultUrl(null, this);
    }
}
