package app.excel.flow

import androidx.paging.PagingData

class AdapterRefreshCoroutine(
    private val owner: DocListFragment,
    private val pagingData: PagingData<Any>
)  {
    suspend operator fun invoke() {
        // submitData suspends until a later PagingData replaces this one.
        owner.adapter.submitData(pagingData)
    }
}
