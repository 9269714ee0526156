package app.pdf

import com.velritec.excel2.ui.activity.PdfToolsActivity
import app.attrs.ToastHolder
import app.convert.FileActions
import app.util.FileUtils
import app.util.GsonHolder
import app.cache.DocFeatures

class PdfToolsInfoTask(
    private val activity: PdfToolsActivity
) {
    suspend fun run() {
        val blockCtx = DocFeatures.pdfMerge
        if (!FileActions.checkFeatureAccess(activity, blockCtx, false)) return

        val remoteUrl = activity.filePath
        // A null path finishes with a null result instead of downloading.
        if (remoteUrl == null) {
            ToastHolder.finishWithResult(activity, null)
            return
        }

        // The current time in milliseconds names the cached copy.
        val tempPath = FileUtils.downloadToCache(remoteUrl, System.currentTimeMillis().toString())

        val fileInfo = FileUtils.getFileInfo2(tempPath)

        // File info is returned to the caller as JSON.
        val json = GsonHolder.gson.value.toJson(fileInfo)
        ToastHolder.finishWithResult(activity, json)
    }
}
