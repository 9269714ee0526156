/*
 * Runs convertDocument with format 8 after the doc2pdfAlt3 feature check, titled with the
 * TXT-to-PDF string, then shows success and opens the result; launchTxtToPdf runs this in the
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

internal suspend fun txtToPdfJob(activity: PdfToolsActivity) {
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.doc2pdfAlt3, false)) return
    FileActions.convertDocument(
        activity = activity,
        flowTitle = AppConfig.getString(R.string.btn_txt_to_pdf),
        formats = intArrayOf(8)
    )
    FileActions.showSuccessAndOpen(activity)
}

fun launchTxtToPdf(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { txtToPdfJob(activity) }
