/*
 * A suspend lambda body that, when run, sets the fragment's searchResults to the captured list in
 * one step with no suspension point. create copies the fragment and list into a fresh instance for
 * a new continuation, and invoke builds such an instance and runs its body at once.
 */
package app.excel.flow;

import java.util.List;

/**
 * 在协程中把文档列表发布到 searchResults。
 */
public final class FilterDocumentsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final List      docs;
    public final DocumentListFragment fragment;

    public FilterDocumentsCoroutine(DocumentListFragment documentListFragment, List list,
            kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = documentListFragment;
        this.docs     = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets its own instance carrying the same fragment and list, so one lambda can be
        // started more than once.
        return new FilterDocumentsCoroutine(
                this.fragment, this.docs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterDocumentsCoroutine coroutine =
                (FilterDocumentsCoroutine)
                        create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Runs the body directly and returns Unit, since the body never suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons =
                kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // LiveData.setValue must be called on the main thread, so this lambda has to be started on
        // a main dispatcher; observers of searchResults then receive this list.
        this.fragment.searchResults.setValue(this.docs);
        return kotlin.Unit.INSTANCE;
    }
}
