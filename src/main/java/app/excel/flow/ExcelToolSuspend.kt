/*
 * Locks a PDF from the tools screen. When the pdfLock access check passes, it calls encryptPdf and
 * then shows the success-and-open step.
 */
package app.excel.flow

import app.cache.DocFeatures
import app.convert.FileActions
import com.velritec.excel2.ui.fragment.ToolsFragment

suspend fun ToolsFragment.`lockPdf`() {
    // 无使用权限时直接返回
    if (!FileActions.checkFeatureAccess(requireActivity(), DocFeatures.pdfLock)) {
        return
    }
    val restriction = ToolsFragment.DEFAULT_VALUE
    FileActions.encryptPdf(requireActivity(), null)
    FileActions.showSuccessAndOpen(requireActivity())
}
