/*
 * Asks the server to restore a history record by posting its file name under the filename key to
 * /storage/RestoreFile, with a RecordCallback to handle the reply, then shows a confirm dialog
 * with the given tip. launchRestoreFileTask runs this in the fragment's view lifecycle scope, so
 * the work is cancelled when the view is destroyed.
 */
package app.excel.flow

import app.convert.FileActions
import com.priratra.globallibs.business.BusinessApi
import docparam.HistoryRecord
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun restoreFileTask(
    record: HistoryRecord,
    fragment: HistoryFragment,
    tip: String,
) {
    // 执行恢复任务
    BusinessApi.getInstance()
    val fileName = record.fileName
    val callback = RecordCallback(record, 0, fragment)
    val params = HashMap<String, String>()
    params["filename"] = fileName // filename

    BusinessApi.getInstance().api.post(callback, "/storage/RestoreFile", params)
    FileActions.showConfirmDialog(fragment.requireActivity(), tip)
}

/** HistoryFragment: ask the server to restore an expired record. */
fun launchRestoreFileTask(record: HistoryRecord, host: HistoryFragment, tip: String): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { restoreFileTask(record, host, tip) }
