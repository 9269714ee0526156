/*
 * Receives PagingData emissions for a DocListFragment and hands each page to a coroutine launched
 * in the given scope. Action 0 passes pages unchanged to the adapter-load coroutine. Any other
 * action first filters them with JobTagCheck and then starts the adapter-refresh coroutine.
 */
package app.excel.flow;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;


import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import androidx.paging.PagingData;

import androidx.paging.PagingDataTransforms;

public final class ResultCollector implements FlowCollector {
    public final int action;
    public final CoroutineScope scope;
    public final DocListFragment fragment;

    public ResultCollector(CoroutineScope coroutineScope, DocListFragment docListFragment, int action) {
        this.action = action;
        this.scope = coroutineScope;
        this.fragment = docListFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Both branches defer to onPage, which makes the action choice itself; emit returns Unit
        // right after onPage returns.
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        switch (action) {
            case 0:
                onPage((PagingData) obj, continuation);
                return unit;
            default:
                onPage((PagingData) obj, continuation);
                return unit;
        }
    }

    public final Object onPage(PagingData pagingResult, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                // The page is passed on as received, with no filtering.
                AdapterLoadCoroutineKt.launchAdapterLoadCoroutine(this.scope, this.fragment, pagingResult);
                return unit;
            default:
                // Keep only jobs that match the fragment's document filter
                PagingData filtered = PagingDataTransforms.filter(pagingResult, Runnable::run, item -> (Boolean) new JobTagCheck(this.fragment, null).invoke(item, null));
                // The filtered page replaces the original for the refresh coroutine. Runnable::run
                // evaluates the predicate on the calling thread, and a new JobTagCheck is created
                // for each item.
                AdapterRefreshCoroutineKt.launchAdapterRefreshCoroutine(this.scope, this.fragment, filtered);
                return unit;
        }
    }
}
