package app.excel.flow

import app.settings.AppSettings
import callbacks.FileCallback
import docparam.HistoryRecord
import toast.ToastUtil

/**
 * Reply to /storage/RestoreFile (ResponseHandler kind 0): forget the record's local mark and reload
 * the history; a failure is shown as a toast.
 */
class RecordCallback(
    private val record: HistoryRecord,
    private val kind: Int,
    private val fragment: HistoryFragment
) : FileCallback {
    override fun onSuccess(value: Any?) {
        AppSettings.remove(record.id)
        fragment.historyVM.loadHistory()
    }

    override fun onFailure(reason: Any?) {
        ToastUtil.showError(reason)
    }
}
