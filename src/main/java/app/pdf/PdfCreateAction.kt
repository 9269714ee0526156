/*
 * Opens the PDF maker after checking pdfCreation access and recording a tracking event. Refused
 * access returns before either happens.
 */
package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import config.AppConfig
import com.velritec.excel2.ui.activity.PdfToolsActivity

suspend fun pdfCreateAction(activity: PdfToolsActivity) {
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.pdfCreation, false)) return
    // Tracking happens only once access has been granted.
    AppConfig.track("pdf制作")
    openPdfMaker(activity)
}

fun launchPdfCreate(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { pdfCreateAction(activity) }
