/*
 * Once the pdfMerge feature check passes, downloads the activity's file into the cache under a
 * millisecond-timestamp name. It then reads the file's info, serializes it to JSON with uriGson
 * and opens the merge screen with that JSON. A null filePath opens the merge screen with no file,
 * and a failed check returns without opening anything.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfToolsActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.convert.FileActions
import app.util.SuspendFileUtils as FileUtils
import app.cache.DocFeatures

class PdfToolsInfoTask(
    private val activity: PdfToolsActivity
) {
    suspend fun run() {
        val blockCtx = DocFeatures.pdfMerge
        if (!FileActions.checkFeatureAccess(activity, blockCtx, false)) return

        val remoteUrl = activity.filePath
        if (remoteUrl == null) {
            openPdfMerge(activity, null)
            return
        }

        val tempPath = FileUtils.downloadToCache(remoteUrl, System.currentTimeMillis().toString())

        val fileInfo = FileUtils.getFileInfo2(tempPath)

        val json = uriGson.toJson(fileInfo)
        openPdfMerge(activity, json)
    }
}

fun launchPdfToolsInfo(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { PdfToolsInfoTask(activity).run() }
