/*
 * Launches a job in the activity's lifecycle scope. The job checks access, then takes a file from
 * the user's selection or downloads activity.c into the cache. It passes that file through
 * copyToCache and opens the OCR screen on the copy's file URI.
 */
package app.pdf

import android.net.Uri
import app.cache.DocFeatures
import app.dialog2.ProgressDialogHelper
import app.dialog2.completeProgress
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.SuspendFileUtils as FileUtils
import com.velritec.excel2.ui.activity.PdfToolsActivity

/**
 * 分享文件任务：检查权限后取得文件，复制到本地再分享。
 */
internal class PdfToolsShareJob(
    private val activity: PdfToolsActivity,
) {
    suspend operator fun invoke() {
        if (!activity.checkFeatureAccess(DocFeatures.pdfOcr, false))
            return
        try {
            val fileInfo = if (activity.c == null) {
                // activity.c 为空时，让用户重新选择文件
                val selected =
                    activity.requestStoragePermission(1, intArrayOf(4))
                // An empty selection ends the job, and finally still calls dismiss though no
                // dialog was shown.
                if (selected.isEmpty()) return
                ProgressDialogHelper.show(activity)
                selected[0]
            } else {
                ProgressDialogHelper.show(activity)
                // A millisecond timestamp serves as the cache file id.
                val fileId = System.currentTimeMillis().toString()
                FileUtils.getFileInfo2(FileUtils.downloadToCache(activity.c!!, fileId))
            }
            val tempFile = copyToCache(activity, fileInfo.fileUri)
            completeProgress()
            // activity.jobTitle wins when it is non-null; otherwise the selected or downloaded
            // file's name becomes the title.
            openPdfOcr(activity, Uri.fromFile(tempFile).toString(), activity.jobTitle ?: fileInfo.fileName)
        } finally {
            ProgressDialogHelper.dismiss()
        }
    }
}

fun launchPdfToolsShare(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { PdfToolsShareJob(activity)() }
