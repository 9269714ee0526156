/*
 * Converts a selected file to txt after a pdf2txt access check, labelling the task with the
 * PDF-to-TXT title and the activity's sourceTag, then shows success and opens it.
 */
package app.pdf

import app.cache.DocFeatures
import config.AppConfig
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.convert.FileActions
import com.velritec.excel2.ui.activity.PdfToolsActivity
import com.velritec.word.excel.R

suspend fun pdfToTxtAction(activity: PdfToolsActivity) {
    // Refused access ends the action here without touching the file.
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.pdf2txt, false)) return
    FileActions.processSelectedFile(
        activity,
        AppConfig.getString(R.string.btn_pdf_to_txt),
        "txt",
        activity.sourceTag
    )
    FileActions.showSuccessAndOpen(activity)
}

fun launchPdfToTxt(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { pdfToTxtAction(activity) }
