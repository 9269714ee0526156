package app.pdf

import com.velritec.excel2.ui.activity.PdfCreationActivity

class PdfCreationOpenTask(
    private val activity: PdfCreationActivity
) {
    suspend fun run() {
        activity.hideLoading()
        val pdfFile = PdfCreationActivity.exportPdf(activity)
        // Same as PdfCreationShareTask, but prepare() is not called first.
        pdfFile?.let {
            shareFile(activity, it)
        }
    }
}

/** The share step while the PDF is being made (CreatePdfJob). */
suspend fun continuePdfCreationJob(activity: PdfCreationActivity) = PdfCreationOpenTask(activity).run()
