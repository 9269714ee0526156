package app.pdf

import com.velritec.excel2.ui.activity.PdfCreationActivity
import app.share.FileShare

class PdfCreationShareTask(
    private val activity: PdfCreationActivity
) {
    suspend fun run() {
        activity.pdfCreationViewModel.prepare()
        activity.hideLoading()
        val pdfFile = PdfCreationActivity.exportPdf(activity)
        // Nothing is shared when export returns null. Loading is hidden either way.
        pdfFile?.let {
            FileShare.shareFile(activity, it)
        }
    }
}
