/*
 * Once the pdf2excel feature check passes, passes the activity's selected file to
 * processSelectedFile with the xlsx extension and the PDF-to-Excel label, then shows the success
 * prompt. A refused check returns before any processing. launchPdfToExcel runs this in the
 * activity's lifecycleScope.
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
 * PDF 转 Excel 流程
 */
class PdfToExcelFlow(private val activity: PdfToolsActivity) {
    suspend fun run() {
        val hasPermission = FileActions.checkFeatureAccess(activity, DocFeatures.pdf2excel, showAd = false)
        if (!hasPermission) return

        val name = AppConfig.getString(R.string.btn_pdf_to_excel)
        FileActions.processSelectedFile(activity, name, "xlsx", activity.filePath)
        FileActions.showSuccessAndOpen(activity)
    }
}

fun launchPdfToExcel(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { PdfToExcelFlow(activity).run() }
