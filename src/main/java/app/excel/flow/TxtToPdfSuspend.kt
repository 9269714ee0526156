/*
 * Converts TXT to PDF from the tools screen. After the doc2pdfAlt3 access check, it calls
 * convertDocument with the localized button label and the type array {8}, then shows success and
 * opens the result.
 */
package app.excel.flow

import app.cache.DocFeatures
import app.convert.FileActions
import com.velritec.excel2.ui.fragment.ToolsFragment
import com.velritec.word.excel.R
import config.AppConfig

suspend fun ToolsFragment.`convertTxtToPdf`() {
    // 无使用权限时直接返回
    if (!FileActions.checkFeatureAccess(requireActivity(), DocFeatures.doc2pdfAlt3)) {
        return
    }
    FileActions.convertDocument(
        requireActivity(),
        AppConfig.getString(R.string.btn_txt_to_pdf),
        intArrayOf(8)
    )
    FileActions.showSuccessAndOpen(requireActivity())
}
