package app.excel.flow

import app.pdf.openEditor
import docparam.HistoryRecord
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend inline fun finishAfterDialog(fragment: HistoryFragment, item: HistoryRecord) {
    // Passes the record's title and path unchanged; the hosting activity closes straight after.
    openEditor(fragment.requireActivity(), -1, item.title, item.path)
    fragment.requireActivity().finish()
}

/** HistoryFragment: open the recovered record and leave the recovery screen. */
fun launchFinishAfterDialog(host: HistoryFragment, item: HistoryRecord): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { finishAfterDialog(host, item) }
