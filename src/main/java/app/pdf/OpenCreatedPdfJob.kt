/*
 * Hides loading and opens the created PDF through a file URI.
 */
package app.pdf

import android.net.Uri
import com.velritec.excel2.ui.activity.PdfCreationActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun openCreatedPdfJob(activity: PdfCreationActivity) {
    activity.hideLoading()
    // pdfFile must be set before this runs, since !! throws on null.
    PdfCreationActivity.openPdf(activity, Uri.fromFile(activity.pdfCreationViewModel.pdfFile!!))
}

fun launchOpenCreatedPdf(activity: PdfCreationActivity): Job = activity.lifecycleScope.launch { openCreatedPdfJob(activity) }
