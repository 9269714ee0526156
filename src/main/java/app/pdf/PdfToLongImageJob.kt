/*
 * Runs flow business 2 on the activity's selected file, titled with the PDF-to-long-image string,
 * then shows success and opens the result.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfToolsActivity
import com.velritec.word.excel.R
import app.convert.FileActions
import config.AppConfig

internal suspend fun pdfToLongImageJob(activity: PdfToolsActivity) {
    FileActions.convertFileTo(
        flowBusiness = 2,
        activity = activity,
        flowTitle = AppConfig.getString(R.string.btn_pdf_to_long_image),
        selectFile = activity.selectedFile
    )
    FileActions.showSuccessAndOpen(activity)
}
