package app.pdf

import android.net.Uri
import com.velritec.excel2.ui.activity.PdfCreationActivity

/**
 * pdfFile must be set before this runs, or the !! throws.
 */
internal suspend fun openCreatedPdfJob(activity: PdfCreationActivity) {
    activity.hideLoading()
    PdfCreationActivity.openPdf(activity, Uri.fromFile(activity.pdfCreationViewModel.pdfFile!!))
}
