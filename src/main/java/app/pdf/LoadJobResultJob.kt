/*
 * Imports with no URI, posts the event, and opens the resulting job by type only when the result
 * is positive; launchLoadJobResult runs this in the lifecycle scope.
 */
package app.pdf

import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import event.EventBus

internal suspend fun loadJobResultJob(host: MainActivityBase) {
    val importResult = FileActions.importFile(host, null)
    EventBus.getInstance().post(620001)
    if (importResult <= 0) return
    val item = FileActions.queryJob(importResult)
    host.openByType(item, true)
}

fun launchLoadJobResult(host: MainActivityBase): Job =
    host.lifecycleScope.launch { loadJobResultJob(host) }
