package app.pdf

import com.velritec.excel2.ui.activity.PdfCreationActivity
import app.share.FileShare

class PdfCreationOpenTask(
    private val activity: PdfCreationActivity
) {
    suspend fun run() {
        activity.hideLoading()
        val pdfFile = PdfCreationActivity.exportPdf(activity)
        // Same as PdfCreationShareTask, but prepare() is not called first.
        pdfFile?.let {
            FileShare.shareFile(activity, it)
        }
    }
}
