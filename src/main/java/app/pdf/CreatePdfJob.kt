/*
 * Routes a PDF creation request by the view model's status once the share feature check passes: it
 * shows loading, then starts a new run, continues the current one, or shares the finished file.
 * launchCreatePdf runs this in the lifecycle scope.
 */
package app.pdf

import androidx.lifecycle.lifecycleScope
import com.velritec.excel2.ui.activity.PdfCreationActivity
import app.convert.FileActions
import app.docs.DocumentHub
import app.cache.DocFeatures
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun createPdfJob(activity: PdfCreationActivity) {
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.share, true)) return

    activity.showLoading()
    // Statuses 0 and 3 both start a fresh run; any unlisted status only hides loading.
    when (activity.pdfCreationViewModel.statusState.value) {
        0, 3 -> {
            activity.lifecycleScope.launch { runPdfCreationJob(activity) }
        }

        1 -> {
            activity.lifecycleScope.launch { continuePdfCreationJob(activity) }
        }

        2 -> {
            activity.hideLoading()
            shareFile(activity, activity.pdfCreationViewModel.pdfFile)
            DocumentHub.sendStat(62004)
        }

        else -> activity.hideLoading()
    }
}

fun launchCreatePdf(activity: PdfCreationActivity): Job = activity.lifecycleScope.launch { createPdfJob(activity) }
