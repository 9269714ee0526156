package app.excel.flow

import app.files.ToastHolder
import docparam.HistoryRecord

internal suspend inline fun finishAfterDialog(fragment: HistoryFragment, item: HistoryRecord) {
    // Passes the record's title and path unchanged; the hosting activity closes straight after.
    ToastHolder.openDocument(fragment.requireActivity(), -1, item.title, item.path)
    fragment.requireActivity().finish()
}
