/*
 * Converts a document to PDF with the Word-to-PDF title and type code 1, gated by doc2pdf access,
 * then shows success and opens the result.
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

suspend fun wordToPdfAction(activity: PdfToolsActivity) {
    // A refused check returns early, skipping both the conversion and the success step.
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.doc2pdf, false)) return
    FileActions.convertDocument(
        activity,
        AppConfig.getString(R.string.btn_word_to_pdf),
        intArrayOf(1)
    )
    FileActions.showSuccessAndOpen(activity)
}

fun launchWordToPdf(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { wordToPdfAction(activity) }
