/*
 * Predicate used by JobSearchViewModel.search to keep job items whose title contains the query. It
 * is a two-argument suspend lambda: invoke makes a copy bound to the item through create, then
 * runs invokeSuspend on that copy. invokeSuspend returns a Boolean and has no suspension point.
 */
package app.flow;

import com.priratra.globallibs.entity.JobItemEntity;

import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JobTitleFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    /**
     * Set only on copies made by create; the template instance keeps it null.
     */
    public Object item;

    public JobTitleFilter(String str, Continuation continuation) {
        super(2, continuation);
        this.query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance for each call keeps the item of one invocation separate from any other
        // invocation that shares the template.
        JobTitleFilter jobTitleFilter = new JobTitleFilter(this.query, continuation);
        jobTitleFilter.item = obj;
        return jobTitleFilter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JobTitleFilter) create((JobItemEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Case-insensitive title match; an empty query matches every item.
    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        JobItemEntity jobItemEntity = (JobItemEntity) this.item;
        String str = this.query;
        if (str.length() == 0) {
            return Boolean.TRUE;
        }
        String title = jobItemEntity.title;
        // A null title fails here with NullPointerException instead of matching.
        Intrinsics.checkNotNullExpressionValue(title, "title");
        Locale rootLocale = Locale.ROOT;
        String lowerTitle = title.toLowerCase(rootLocale);
        Intrinsics.checkNotNullExpressionValue(lowerTitle, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerQuery = str.toLowerCase(rootLocale);
        Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return Boolean.valueOf(StringsKt.contains(lowerTitle, lowerQuery, false));
    }
}
