/*
 * Runs the shared selected-file processing with target extension docx and the PDF-to-Word label,
 * but only when the feature check passes.
 */
package app.excel.flow

import app.cache.DocFeatures
import app.config.AppConfig
import app.convert.FileActions
import com.velritec.excel2.ui.fragment.ToolsFragment
import com.velritec.word.excel.R

internal suspend inline fun pdfToWord(fragment: ToolsFragment) {
    if (!FileActions.checkFeatureAccess(fragment.requireActivity(), DocFeatures.TYPE_PDF_TO_WORD, false)) return
    FileActions.processSelectedFile(
        fragment.requireActivity(),
        AppConfig.getString(R.string.btn_pdf_to_word),
        "docx",
        null,
    )
    // Reached only once processSelectedFile has returned without throwing.
    FileActions.showSuccessAndOpen(fragment.requireActivity())
}
