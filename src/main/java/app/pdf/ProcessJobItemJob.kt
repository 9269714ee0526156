/*
 * Opens a job item in the editor after a feature check chosen by whether the item comes from the
 * cloud. Its task URLs load on the IO dispatcher while the loading dialog shows; the first URL is
 * passed on with the job id.
 */
package app.pdf

import com.priratra.globallibs.entity.JobItemEntity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.convert.FileActions
import app.dialog.LoadingDialog
import app.cache.DocFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processJobItemJob(
    isCloud: Boolean,
    host: MainActivityBase,
    item: JobItemEntity
) {
    val config = if (isCloud) DocFeatures.importDocEdit else DocFeatures.docEdit
    if (!FileActions.checkFeatureAccess(host, config, false)) return

    LoadingDialog.showIfNeeded(host)
    val urls = withContext(Dispatchers.IO) { loadJobTask(item) }
    LoadingDialog.dismissLater()
    // loadJobTask must return at least one URL, or this index throws.
    openEditor(host, -1, item.title, urls[0], jobId = item.id)
}

/** Starts the edit job; the loading dialog goes away however the job ends. */
fun launchProcessJobItem(isCloud: Boolean, host: MainActivityBase, item: JobItemEntity): Job =
    host.lifecycleScope.launch { processJobItemJob(isCloud, host, item) }
        .also { it.invokeOnCompletion { LoadingDialog.dismissLater() } }
