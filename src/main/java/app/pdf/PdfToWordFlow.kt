/*
 * Once the pdf2word feature check passes, hands the activity's selected file to
 * processSelectedFile for docx output under the PDF-to-Word label, then shows the success prompt.
 * A refused check returns early.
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

/**
 * PDF 转 Word 流程
 */
class PdfToWordFlow(private val activity: PdfToolsActivity) {
    suspend fun run() {
        val hasPermission = FileActions.checkFeatureAccess(activity, DocFeatures.pdf2word, showAd = false)
        if (!hasPermission) return

        val name = AppConfig.getString(R.string.btn_pdf_to_word)

        // The named arguments show that the file path goes in as displayAction, next to the docx
        // extension and the Word label.
        FileActions.processSelectedFile(
            activity = activity,
            outputName = name,
            outputExt = "docx",
            displayAction = activity.filePath
        )

        FileActions.showSuccessAndOpen(activity)
    }
}

fun launchPdfToWord(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { PdfToWordFlow(activity).run() }
