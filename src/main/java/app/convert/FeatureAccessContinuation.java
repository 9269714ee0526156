/*
 * Holds the suspended state of FileActions.checkFeatureAccess between resumes. label tracks the
 * resume point, result receives the delivered value, and the flag, value, data and config fields
 * keep locals across suspensions.
 */
package app.convert;

import docparam.ExportConfig;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#checkFeatureAccess}. */
public final class FeatureAccessContinuation extends BaseContinuation {

    public final FileActions owner;
    public int label;
    public Object result;
    public boolean flag;
    public Object value;
    public Object data;
    public ExportConfig config;

    public FeatureAccessContinuation(FileActions owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Every argument except this object is null or false, so the re-entered call must read its
        // state from these fields.
        return owner.checkFeatureAccess(null, null, false, this);
    }
}
