package app.excel.flow

import android.net.Uri
import app.cache.DocFeatures
import app.convert.FileActions
import app.dialog2.ProgressDialogHelper
import app.files.ToastHolder
import com.velritec.excel2.ui.fragment.ToolsFragment

internal suspend inline fun exportOpenFile(fragment: ToolsFragment) {
    if (!FileActions.checkFeatureAccess(fragment.requireActivity(), DocFeatures.TYPE_PDF_OCR, false)) return
    try {
        val result =
            FileActions.requestStoragePermission(fragment.requireActivity(), 1, intArrayOf(4)).firstOrNull()
                ?: return
        ProgressDialogHelper.show(fragment.requireActivity())
        val file = ToastHolder.uriToFile(fragment.requireActivity(), result.fileUri)
        ProgressDialogHelper.completeProgress()
        ToastHolder.openFile(fragment.requireActivity(), Uri.fromFile(file).toString())
    } finally {
        // Runs on every exit, including the early return when no result arrives and any exception.
        ProgressDialogHelper.dismiss()
    }
}
