/*
 * Opens a job's result in ViewActivity after the docView feature check. While the loading dialog
 * shows, it gathers the job text, image URLs and document URL. The text goes through the static
 * ViewActivity.jobText, not the intent, so it is set before startActivity.
 */
package app.pdf

import android.content.Intent
import com.velritec.excel2.ui.activity.ViewActivity
import com.priratra.globallibs.entity.JobItemEntity
import app.convert.FileActions
import app.dialog.LoadingDialog
import app.cache.DocFeatures
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun openViewerJob(
    host: MainActivityBase,
    item: JobItemEntity
) {
    if (!FileActions.checkFeatureAccess(host, DocFeatures.docView, false)) return

    LoadingDialog.showIfNeeded(host)
    val jobText = FileActions.extractJobText(item)
    // The job must have at least one task, or this index throws.
    val firstTask = item.tasks[0]
    // Type 32 fetches result URLs, 51 wraps the first task's url field, and any other type passes
    // null.
    val imgUrls = when (item.jobtype) {
        32 -> FileActions.fetchJobResultUrls(item)
        51 -> arrayOf(firstTask.query_data.optString("url"))
        else -> null
    }
    val docUrl = FileActions.getJobResultUrl(item)
    LoadingDialog.dismissLater()

    val intent = Intent(host, ViewActivity::class.java).apply {
        putExtra("title", item.title)
        putExtra("imgUrls", imgUrls)
        putExtra("docUrl", docUrl)
    }
    ViewActivity.jobText = jobText
    host.startActivity(intent)
}

/** Starts the viewer job; the loading dialog goes away however the job ends. */
fun launchOpenViewer(host: MainActivityBase, item: JobItemEntity): Job =
    host.lifecycleScope.launch { openViewerJob(host, item) }
        .also { it.invokeOnCompletion { LoadingDialog.dismissLater() } }
