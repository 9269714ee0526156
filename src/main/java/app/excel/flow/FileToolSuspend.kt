/*
 * Unlocks a PDF from the tools screen. When the pdfUnlock access check passes, it calls decryptPdf
 * and then shows the success-and-open step.
 */
package app.excel.flow

import app.cache.DocFeatures
import app.convert.FileActions
import com.velritec.excel2.ui.fragment.ToolsFragment

suspend fun ToolsFragment.`unlockPdf`() {
    // 无使用权限时直接返回
    if (!FileActions.checkFeatureAccess(requireActivity(), DocFeatures.pdfUnlock)) {
        return
    }
    val category = ToolsFragment.DEFAULT_VALUE
    FileActions.decryptPdf(requireActivity(), null)
    FileActions.showSuccessAndOpen(requireActivity())
}
