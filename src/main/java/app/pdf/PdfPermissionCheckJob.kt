/*
 * Opens the PDF maker only after PDF-creation access is granted; a refused check returns without
 * doing anything.
 */
package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions

/**
 * 检查权限，通过后调用 ToastHolder.showToast(host, null, 6)。
 */
internal class PdfPermissionCheckJob(
    private val host: MainActivityBase,
) {
    suspend operator fun invoke(): Unit {
        if (!FileActions.checkFeatureAccess(host, DocFeatures.pdfCreation, false)) return
        openPdfMaker(host)
    }
}
