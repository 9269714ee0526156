/*
 * Imports a file handed in by an external intent and opens it by type. The URI comes from the
 * data, then the stream extra, then the first clip item.
 */
package app.pdf

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.convert.FileActions
import config.AppConfig
import event.EventBus

internal suspend fun externalFileImportJob(
    intent: Intent?,
    host: MainActivityBase
) {
    val externalUri: Uri? = intent?.data
        ?: intent?.getParcelableExtra(Intent.EXTRA_STREAM)
        ?: intent?.clipData?.getItemAt(0)?.uri
    val uri = externalUri ?: return
    // Cleared before the login check, so a refused login still consumes the intent.
    intent?.data = null
    // The stream and clip are cleared too, so a later re-run on the same intent imports nothing.
    intent?.removeExtra(Intent.EXTRA_STREAM)
    intent?.clipData = null

    AppConfig.track("外部文件导入")
    if (!requireLogin(host)) return
    val importResult = FileActions.importFile(host, uri)
    EventBus.getInstance().post(620001)
    // A result of zero or less opens nothing; the event is posted either way.
    if (importResult <= 0) return
    val item = FileActions.queryJob(importResult)
    host.openByType(item, true)
}

fun launchExternalFileImport(intent: Intent?, host: MainActivityBase): Job =
    host.lifecycleScope.launch { externalFileImportJob(intent, host) }
