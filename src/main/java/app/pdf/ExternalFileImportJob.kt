package app.pdf

import android.content.Intent
import android.net.Uri
import common.ToastHolder
import app.convert.FileActions
import events.AppEvents
import stats.Analytics

internal suspend fun externalFileImportJob(
    intent: Intent?,
    host: MainActivityBase
) {
    // Takes the data URI first, then EXTRA_STREAM, then the first clip item.
    val externalUri: Uri? = intent?.data
        ?: intent?.getParcelableExtra(Intent.EXTRA_STREAM)
        ?: intent?.clipData?.getItemAt(0)?.uri
    val uri = externalUri ?: return
    intent?.data = null

    Analytics.logEvent("外部文件导入")
    if (!ToastHolder.instance.requestAccess(host, true)) return
    val importResult = FileActions.importFile(host, uri)
    // The event is posted even when the import fails.
    AppEvents.getInstance().post(620001)
    if (importResult <= 0) return
    val item = FileActions.queryJob(importResult)
    host.openByType(item, true)
}
