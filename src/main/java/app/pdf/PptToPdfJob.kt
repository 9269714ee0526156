/*
 * Runs convertDocument with format 3 after the doc2pdfAlt2 feature check, titled with the
 * PPT-to-PDF string, then shows success and opens the result; launchPptToPdf runs this in the
 * activity's lifecycle scope.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfToolsActivity
import com.velritec.word.excel.R
import app.convert.FileActions
import app.cache.DocFeatures
import config.AppConfig
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun pptToPdfJob(activity: PdfToolsActivity) {
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.doc2pdfAlt2, false)) return
    FileActions.convertDocument(
        activity = activity,
        flowTitle = AppConfig.getString(R.string.btn_ppt_to_pdf),
        formats = intArrayOf(3)
    )
    FileActions.showSuccessAndOpen(activity)
}

fun launchPptToPdf(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { pptToPdfJob(activity) }
