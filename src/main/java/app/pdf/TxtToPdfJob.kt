package app.pdf

import com.velritec.excel2.ui.activity.PdfToolsActivity
import com.velritec.word.excel.R
import app.convert.FileActions
import app.cache.DocFeatures
import util.AppConfig

internal suspend fun txtToPdfJob(activity: PdfToolsActivity) {
    // Returns before any conversion when doc2pdfAlt3 access is refused.
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.doc2pdfAlt3, false)) return
    FileActions.convertDocument(
        activity = activity,
        flowTitle = AppConfig.getString(R.string.btn_txt_to_pdf),
        formats = intArrayOf(8)
    )
    // Runs only after convertDocument returns.
    FileActions.showSuccessAndOpen(activity)
}
