/*
 * Once the pdf2img feature check passes, shows a BottomMenuDialog that offers the image and
 * long-image options. A refused check returns before any dialog is built.
 */
package app.pdf

import android.os.Bundle
import app.cache.DocFeatures
import app.convert.FileActions
import app.dialog2.BottomMenuDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.velritec.excel2.ui.activity.PdfToolsActivity
import com.velritec.word.excel.R

/**
 * 显示 PDF 转图片格式选择对话框流程
 */
class PdfToImageDialogFlow(private val activity: PdfToolsActivity) {
    suspend fun run() {
        val hasPermission = FileActions.checkFeatureAccess(activity, DocFeatures.pdf2img, showAd = false)
        if (!hasPermission) return
        val resources = intArrayOf(R.string.btn_pdf_to_image, R.string.btn_pdf_to_long_image)
        BottomMenuDialog().apply {
            // Both string IDs go in under the textIds key of the dialog's arguments, in the order
            // listed.
            arguments = Bundle().apply { putIntArray("textIds", resources) }
        }.showDialog(activity)
    }
}

fun launchPdfToImageDialog(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { PdfToImageDialogFlow(activity).run() }
