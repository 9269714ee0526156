package app.pdf

import app.cache.DocFeatures
import app.toast.ToastHolder

/**
 * 检查权限，通过后调用 ToastHolder.showToast(host, null, 6)。
 */
internal class PdfPermissionCheckJob(
    private val host: DocActivity,
) {
    suspend operator fun invoke(): Unit {
        // Returns silently when access is refused; showToast only runs after this check.
        if (!host.checkFeatureAccess(DocFeatures.pdfCreation, false)) return
        ToastHolder.showToast(host, null, 6)
    }
}
