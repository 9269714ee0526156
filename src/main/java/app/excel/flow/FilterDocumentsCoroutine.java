package app.excel.flow;

import java.util.List;

/**
 * 在协程中把文档列表发布到 searchResults。
 */
public final class FilterDocumentsCoroutine extends w9.h_2
        implements ca.p_2 {

    public final List      docs;
    public final DocumentListFragment fragment;

    public FilterDocumentsCoroutine(DocumentListFragment documentListFragment, List list,
            u9.e_2 continuation) {
        super(2, continuation);
        this.fragment = documentListFragment;
        this.docs     = list;
    }

    @Override
    public final u9.e_2 create(Object obj, u9.e_2 continuation) {
        return new FilterDocumentsCoroutine(
                this.fragment, this.docs, continuation);
    }

    /**
     * Builds a fresh instance through create and runs its body at once. The body never suspends,
     * so the unit value is returned directly.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterDocumentsCoroutine coroutine =
                (FilterDocumentsCoroutine)
                        create((ja.v_2) obj, (u9.e_2) obj2);
        q9.g_2 unit = q9.g_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Hands the captured list to searchResults as it was given, with no filtering here. Observers
     * of searchResults receive it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        v9.a_2 coroutineSingletons =
                v9.a_2.COROUTINE_SUSPENDED;
        g3.e_2.b0(obj);
        this.fragment.searchResults.j(this.docs);
        return q9.g_2.a;
    }
}
