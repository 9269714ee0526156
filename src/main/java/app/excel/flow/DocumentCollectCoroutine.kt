/*
 * Collects the fragment view model's resultFlow in the view lifecycle scope and hands each
 * emission to a ResultCollector. The collector's mode flag depends on docFilter, and collect
 * returns only when the flow ends or the scope is cancelled.
 */
package app.excel.flow

import androidx.lifecycle.lifecycleScope
import docparam.ExportFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DocumentCollectCoroutine(
    private val value: CoroutineScope,
    private val owner: DocListFragment
) {
    suspend operator fun invoke() {
        // Any filter other than ExportFormat.ALL gets mode 1 and ALL gets mode 0, and the same
        // scope goes to the collector in both cases.
        if (owner.docFilter != ExportFormat.ALL) {
            owner.viewModel.resultFlow.collect(ResultCollector(value, owner, 1))
        } else {
            owner.viewModel.resultFlow.collect(ResultCollector(value, owner, 0))
        }
    }
}

/** DocListFragment's job: show the job view model's list (filtered by the fragment's type). */
fun launchDocumentCollectCoroutine(host: DocListFragment): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { DocumentCollectCoroutine(this, host)() }
