/*
 * Keeps the progress of FileActions.convertDocument across suspensions. receiver, text, data and
 * count carry locals between resumes, and invokeSuspend re-enters with null arguments after
 * storing the value and marking label.
 */
package app.convert;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#convertDocument}. */
public final class TextContinuation extends BaseContinuation {

    public final FileActions owner;
    public int label;
    public Object result;
    public FileActions receiver;
    public String text;
    public Object data;
    public int count;

    public TextContinuation(FileActions owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.convertDocument(null, null, null, this);
    }
}
