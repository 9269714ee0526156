/*
 * Runs the PDF-to-TXT tool from a ToolsFragment. It returns at once when the pdf2txt access check
 * fails. Otherwise it passes the tool's label and the "txt" extension to file processing, then
 * shows success.
 */
package app.excel.flow

import app.cache.DocFeatures
import app.config.AppConfig
import app.convert.FileActions
import com.velritec.excel2.ui.fragment.ToolsFragment
import com.velritec.word.excel.R

suspend fun pdfToTxtTask(tools: ToolsFragment) {
    if (!FileActions.checkFeatureAccess(tools.requireActivity(), DocFeatures.pdf2txt, false)) {
        return
    }
    val tip = AppConfig.getString(R.string.btn_pdf_to_txt)
    FileActions.processSelectedFile(
        tools.requireActivity(),
        tip,
        "txt",
        null,
    )
    FileActions.showSuccessAndOpen(tools.requireActivity())
}
