/*
 * Submits a PagingData to HomeFragment's adapter. invoke suspends, so callers must run it in a
 * coroutine.
 */
package app.excel.flow

import androidx.paging.PagingData
import com.velritec.excel2.ui.fragment.HomeFragment

class HomeAdapterCoroutine(
    private val fragment: HomeFragment,
    private val pagingData: PagingData<Any>
)   {
    suspend operator fun invoke() {
        fragment.adapter.submitData(pagingData)
    }
}
