/*
 * Only when the pdfCreation feature check passes does it log an analytics event and open the PDF
 * maker through ToastHolder.
 */
package app.excel.flow

import analytics.Analytics
import app.cache.DocFeatures
import app.convert.FileActions
import com.velritec.excel2.ui.fragment.ToolsFragment
import navigation.ToastHolder

suspend fun ToolsFragment.toolsPdfJob() {
    if (FileActions.checkFeatureAccess(requireActivity(), DocFeatures.pdfCreation, false)) {
        Analytics.logEvent("pdf制作")
        ToastHolder.openPdfMaker(requireActivity())
    }
}
