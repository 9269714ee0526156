package app.excel.flow

import app.convert.FileActions
import com.priratra.globallibs.business.BusinessApi
import com.priratra.globallibs.business.BusinessManager
import docparam.HistoryRecord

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

    // The request body is the single "filename" entry; RecordCallback with mode 0 receives the
    // reply.
    BusinessManager.getInstance().api.post(callback, "/storage/RestoreFile", params)
    FileActions.showConfirmDialog(fragment.requireActivity(), tip)
}
