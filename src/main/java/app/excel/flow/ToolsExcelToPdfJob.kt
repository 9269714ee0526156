/*
 * When the doc2pdfAlt1 feature check passes, starts a conversion titled with the Excel-to-PDF
 * label and given type code 2, then calls showSuccessAndOpen.
 */
package app.excel.flow

import app.cache.DocFeatures
import app.convert.FileActions
import com.velritec.excel2.ui.fragment.ToolsFragment
import com.velritec.word.excel.R
import util.AppConfig

suspend fun ToolsFragment.toolsExcelToPdfJob() {
    if (FileActions.checkFeatureAccess(requireActivity(), DocFeatures.doc2pdfAlt1, false)) {
        val title = AppConfig.getString(R.string.btn_excel_to_pdf)
        val types = intArrayOf(2)
        FileActions.convertDocument(
            requireActivity(),
            title,
            types
        )
        // This runs only after convertDocument has returned, because both calls are sequential in
        // this coroutine.
        FileActions.showSuccessAndOpen(requireActivity())
    }
}
