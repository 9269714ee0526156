package app.excel.flow

import docparam.ExportFormat
import kotlinx.coroutines.CoroutineScope

class DocumentCollectCoroutine(
    private val value: CoroutineScope,
    private val owner: DocListFragment
) {
    suspend operator fun invoke() {
        // Any filter other than ALL collects with result arity 1, and ALL uses arity 0.
        if (owner.docFilter != ExportFormat.ALL) {
            owner.docVM.resultFlow.collect(ResultCollector(value, owner, resultArity = 1))
        } else {
            owner.docVM.resultFlow.collect(ResultCollector(value, owner, resultArity = 0))
        }
    }
}
