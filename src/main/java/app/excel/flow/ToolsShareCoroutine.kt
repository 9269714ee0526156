/*
 * Checks access to DocFeatures.pdfDelete and requests a file through FileActions. It saves the
 * first file through ToastHolder.instance.saveFile while a progress dialog is shown, then passes
 * the saved file's Uri string to ToastHolder.showText.
 */
package app.excel.flow

import android.net.Uri
import app.cache.DocFeatures
import app.convert.FileActions
import app.dialog2.ProgressDialogHelper
import app.toast.ToastHolder
import com.velritec.excel2.ui.fragment.ToolsFragment

/**
 * 校验功能权限后选择文件，将其保存为本地文件，
 * 再把该文件的 Uri 交给 ToastHolder.showText；结束时总会关闭进度对话框。
 */
suspend fun ToolsFragment.shareTool() {
    // 功能权限校验
    val checkOk = FileActions.checkFeatureAccess(
        requireActivity(),
        DocFeatures.pdfDelete,
        false,
    )
    // A failed check returns before the try, so dismiss is not called.
    if (!checkOk) return;
    try {
        var input = FileActions.requestStoragePermission(
            requireActivity(), 1,
            *intArrayOf(4)
        )
        // An empty result returns before show, yet the finally block still calls dismiss.
        if (input.isEmpty()) return
        val file = input[0]
        // 显示进度对话框
        ProgressDialogHelper.show(requireActivity())

        val cache = ToastHolder.instance.saveFile(requireActivity(), file.fileUri)
        ProgressDialogHelper.completeProgress()
        val uri = Uri.fromFile(cache)
        ToastHolder.showText(requireActivity(), uri.toString())
    } finally {
        ProgressDialogHelper.dismiss()
    }
}
