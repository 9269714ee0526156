/*
 * Builds the PDF through the view model, hides the loading view, then exports and shares the file,
 * and a null export skips sharing. The export runs only after createPdf returns.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfCreationActivity

class PdfCreationShareTask(
    private val activity: PdfCreationActivity
) {
    suspend fun run() {
        activity.pdfCreationViewModel.createPdf()
        activity.hideLoading()
        val pdfFile = PdfCreationActivity.exportPdf(activity)
        pdfFile?.let {
            shareFile(activity, it)
        }
    }
}

/** The share step when no PDF is made yet (CreatePdfJob). */
suspend fun runPdfCreationJob(activity: PdfCreationActivity) = PdfCreationShareTask(activity).run()
