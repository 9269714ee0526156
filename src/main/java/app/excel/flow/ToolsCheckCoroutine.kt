/*
 * Checks access to DocFeatures.pdfMerge through the suspending FileActions call, and calls
 * ToastHolder.show with null only when the check returns true.
 */
package app.excel.flow

import app.cache.DocFeatures
import app.convert.FileActions
import app.toast.ToastHolder
import com.velritec.excel2.ui.fragment.ToolsFragment

/**
 * 校验功能权限，通过后调用 ToastHolder.show。
 */
suspend fun ToolsFragment.checkTools() {
    val checkOk = FileActions.checkFeatureAccess(
        requireActivity(),
        DocFeatures.pdfMerge,
        false,
    )
    if (!checkOk) {
        return
    }
    ToastHolder.show(requireActivity(), null)
}
