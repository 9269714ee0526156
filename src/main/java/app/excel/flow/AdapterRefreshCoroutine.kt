/*
 * Submits a PagingData to DocListFragment's docAdapter: launchAdapterRefreshCoroutine launches a
 * job in the given scope, and invoke makes the suspending submitData call, which needs a coroutine
 * to run.
 */
package app.excel.flow

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdapterRefreshCoroutine(
    private val owner: DocListFragment,
    private val pagingData: PagingData<Any>
)  {
    suspend operator fun invoke() {
        owner.docAdapter.submitData(pagingData)
    }
}

fun launchAdapterRefreshCoroutine(scope: CoroutineScope, owner: DocListFragment, pagingData: PagingData<Any>): Job =
    scope.launch { AdapterRefreshCoroutine(owner, pagingData)() }
