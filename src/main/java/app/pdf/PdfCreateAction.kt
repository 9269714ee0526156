package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import app.toast.ToastHolder
import com.velritec.excel2.ui.activity.PdfToolsActivity
import ja.w_2

suspend fun pdfCreateAction(activity: PdfToolsActivity) {
    // When the pdfCreation check fails, nothing else runs.
    if (!FileActions.checkFeatureAccess(activity, DocFeatures.pdfCreation, false)) return
    w_2.S("pdf制作")
    ToastHolder.show(activity, null, 6)
}
