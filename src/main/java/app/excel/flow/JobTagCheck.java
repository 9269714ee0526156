/*
 * Runs as a predicate on each paged JobItemEntity and is built as a Kotlin suspend lambda so it
 * can serve as a two-argument function. create copies the item into a fresh instance, invoke casts
 * the item and runs that instance at once, and invokeSuspend computes the Boolean.
 */
package app.excel.flow;

import com.priratra.globallibs.entity.JobItemEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

/**
 * Paging filter predicate. It keeps a job when the first task's priratra_fileTag equals the
 * fragment's docFilter fileTag.
 */
public final class JobTagCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and read by invokeSuspend as a JobItemEntity.
     */
    public Object item;
    public final DocListFragment fragment;

    public JobTagCheck(DocListFragment docListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = docListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        JobTagCheck jobTagCheck = new JobTagCheck(this.fragment, continuation);
        jobTagCheck.item = obj;
        return jobTagCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JobTagCheck) create((JobItemEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the lambda was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        JobItemEntity jobItemEntity = (JobItemEntity) this.item;
        // A job whose id is 0 is always kept, whatever its tag, and its tasks are never read.
        if (jobItemEntity.id == 0) {
            return Boolean.TRUE;
        }
        // Only the first task is consulted. For example, with a PDF filter the job is kept only
        // when that task's query_data tag equals PDF's fileTag. areEqual also treats two nulls as
        // equal.
        return Boolean.valueOf(Intrinsics.areEqual(this.fragment.docFilter.fileTag, jobItemEntity.tasks.get(0).query_data.optString("priratra_fileTag")));
    }
}
