/*
 * Converts a document to PDF after a feature-access check, passing the Excel-to-PDF title and type
 * code 2, then shows success and opens the output.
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

suspend fun excelToPdfAction(activity: PdfToolsActivity) {
    // Returns without converting when access to doc2pdfAlt1 is refused.
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.doc2pdfAlt1, false)) return
    FileActions.convertDocument(
        activity,
        AppConfig.getString(R.string.btn_excel_to_pdf),
        intArrayOf(2)
    )
    FileActions.showSuccessAndOpen(activity)
}

fun launchExcelToPdf(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { excelToPdfAction(activity) }
