/*
 * Keeps the progress of FileActions.importFile across suspensions. count, owner, text and data
 * carry locals between resumes, result takes the delivered value, and label gets its top bit set
 * before re-entry.
 */
package app.convert;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#importFile}. */
public final class ShareContinuation extends BaseContinuation {

    public final FileActions actions;
    public int label;
    public Object result;
    public int count;
    public FileActions owner;
    public String text;
    public Object data;

    public ShareContinuation(FileActions actions, Continuation continuation) {
        super(continuation);
        this.actions = actions;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return actions.importFile(null, null, this);
    }
}
