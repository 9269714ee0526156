/*
 * Keeps the progress of FileActions.convertJobToPdf across suspensions. On each resume, result
 * takes the delivered value and label gets its top bit set before the method is re-entered with
 * null arguments.
 */
package app.convert;

import com.priratra.globallibs.entity.JobItemEntity;

import u9.Continuation;
import w9.BaseContinuation;

/** Compiler-generated continuation for {@link FileActions#convertJobToPdf}. */
public final class JobContinuation extends BaseContinuation {

    public final FileActions owner;
    public int label;
    public Object result;
    /**
     * Saved receiver and job, kept for the resumed call.
     */
    public FileActions receiver;
    public JobItemEntity job;

    public JobContinuation(FileActions owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.convertJobToPdf(null, null, this);
    }
}
