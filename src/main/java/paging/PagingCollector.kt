package paging

import androidx.paging.PagingData
import app.excel.flow.TemplateListFragment
import kotlinx.coroutines.flow.FlowCollector

/** Hands each PagingData of the template list to the fragment's adapter (kind 3: TemplateListFragment). */
class PagingCollector(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (owner as TemplateListFragment).adapter.submitData(value as PagingData<Any>)
    }
}
