/*
 * Keeps the progress of FileActions.showSuccessAndOpen across a suspension. The activity is saved
 * for the resumed call, and invokeSuspend re-enters the method with this object after recording
 * the value and marking label.
 */
package app.convert;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#showSuccessAndOpen}. */
public final class ShowSuccessContinuation extends BaseContinuation {

    public final FileActions owner;
    public int label;
    public Object result;
    public androidx.fragment.app.e0_2 activity;

    public ShowSuccessContinuation(FileActions owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= Integer.MIN_VALUE;
        return owner.showSuccessAndOpen(null, this);
    }
}
