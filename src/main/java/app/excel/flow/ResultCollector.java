package app.excel.flow;

import async.TaskScope;

import continuation.ContinuationHandle;

import coroutines.Launcher;

import kotlinx.coroutines.flow.FlowCollector;

import lang.VoidResult;

import paging.PagingResult;

import util.ToastUtil;

/**
 * Action 0 hands each page to the adapter unchanged. Any other action first drops jobs that do not
 * match the fragment's document filter.
 */
public final class ResultCollector implements FlowCollector {
    public final int action;
    public final TaskScope scope;
    public final DocListFragment fragment;

    public ResultCollector(TaskScope coroutineScope, DocListFragment docListFragment, int action) {
        this.action = action;
        this.scope = coroutineScope;
        this.fragment = docListFragment;
    }

    @Override
    public final Object emit(Object obj, ContinuationHandle continuation) {
        int action = this.action;
        VoidResult unit = VoidResult.INSTANCE;
        switch (action) {
            case 0:
                onPage((PagingResult) obj, continuation);
                return unit;
            default:
                onPage((PagingResult) obj, continuation);
                return unit;
        }
    }

    public final Object onPage(PagingResult pagingResult, ContinuationHandle continuation) {
        VoidResult unit = VoidResult.INSTANCE;
        switch (this.action) {
            case 0:
                // The adapter update runs in its own task in the given scope, so onPage returns
                // before the update finishes.
                Launcher.launchTask(this.scope, new AdapterLoadCoroutine(this.fragment, pagingResult, null));
                return unit;
            default:
                // Keep only jobs that match the fragment's document filter
                PagingResult filtered = ToastUtil.filter(pagingResult, new JobTagCheck(this.fragment, null));
                Launcher.launchTask(this.scope, new AdapterRefreshCoroutine(this.fragment, filtered, null));
                return unit;
        }
    }
}
