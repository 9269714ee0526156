package app.pdf

import app.convert.FileActions
import events.AppEvents

internal suspend fun loadJobResultJob(host: MainActivityBase) {
    val importResult = FileActions.importFile(host, null)
    // Posted whatever the import result, before the non-positive check.
    AppEvents.getInstance().post(620001)
    if (importResult <= 0) return
    val item = FileActions.queryJob(importResult)
    host.openByType(item, true)
}
