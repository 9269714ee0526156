/*
 * Keeps the progress of FileActions.extractJobText across a suspension. actions is the object
 * re-entered on resume, while owner is a saved local kept for that call.
 */
package app.convert;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#extractJobText}. */
public final class SaveContinuation extends BaseContinuation {

    public final FileActions actions;
    public int label;
    public Object result;
    public FileActions owner;

    public SaveContinuation(FileActions actions, Continuation continuation) {
        super(continuation);
        this.actions = actions;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return actions.extractJobText(null, this);
    }
}
