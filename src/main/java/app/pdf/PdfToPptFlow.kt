/*
 * Once the pdf2ppt feature check passes, passes the activity's selected file to
 * processSelectedFile with the pptx extension and the PDF-to-PPT label, then shows the success
 * prompt. A refused check returns before any processing. launchPdfToPpt runs this in the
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
 * PDF 转 PPT 流程
 */
class PdfToPptFlow(private val activity: PdfToolsActivity) {
    suspend fun run() {
        val hasPermission = FileActions.checkFeatureAccess(activity, DocFeatures.pdf2ppt, showAd = false)
        if (!hasPermission) return

        val name = AppConfig.getString(R.string.btn_pdf_to_ppt)
        FileActions.processSelectedFile(activity, name, "pptx", activity.filePath)
        FileActions.showSuccessAndOpen(activity)
    }
}

fun launchPdfToPpt(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { PdfToPptFlow(activity).run() }
