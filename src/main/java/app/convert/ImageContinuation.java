/*
 * Keeps the progress of FileActions.loadJobList across a suspension. On resume it stores the value
 * in result, sets the top bit of label and re-enters the method with this object.
 */
package app.convert;

import docparam.DocParam;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#loadJobList}. */
public final class ImageContinuation extends BaseContinuation {

    public final FileActions owner;
    public int label;
    public Object result;
    /**
     * Carries a DocParam across the suspension point.
     */
    public DocParam image;

    public ImageContinuation(FileActions owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.loadJobList(null, this);
    }
}
