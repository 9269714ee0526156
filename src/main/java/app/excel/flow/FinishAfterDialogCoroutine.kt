package app.excel.flow

import app.pdf.openEditor
import docparam.HistoryRecord
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend inline fun finishAfterDialog(fragment: HistoryFragment, item: HistoryRecord) {
    // The title goes without its extension (the editor adds the document's own); the hosting
    // activity closes straight after.
    openEditor(fragment.requireActivity(), -1, item.title.substringBeforeLast('.'), item.path)
    fragment.requireActivity().finish()
}

/** HistoryFragment: open the recovered record and leave the recovery screen. */
fun launchFinishAfterDialog(host: HistoryFragment, item: HistoryRecord): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { finishAfterDialog(host, item) }
