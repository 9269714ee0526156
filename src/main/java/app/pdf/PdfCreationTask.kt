/*
 * Runs the activity view model's PDF creation as a suspending step.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfCreationActivity

class PdfCreationTask(private val activity: PdfCreationActivity) {
    suspend fun run() {
        activity.pdfCreationViewModel.createPdf()
    }
}
