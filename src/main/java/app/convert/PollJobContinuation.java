/*
 * Keeps the progress of FileActions.pollJobResult across suspensions. count and receiver survive
 * each wait, result takes the resumed value, and label gets its top bit set before re-entry.
 */
package app.convert;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#pollJobResult}. */
public final class PollJobContinuation extends BaseContinuation {

    public final FileActions owner;
    public int label;
    public Object result;
    public int count;
    public FileActions receiver;

    public PollJobContinuation(FileActions owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.pollJobResult(null, 0, null, this);
    }
}
