/*
 * Downloads a view's images into the cache and returns one file path: the cached copy itself for a
 * single image, otherwise the merged result.
 */
package app.pdf

import android.net.Uri
import com.velritec.excel2.ui.activity.ViewActivity
import app.image.ImageMerger
import app.util.SuspendFileUtils as FileUtils
import java.io.File
import java.util.concurrent.CancellationException

/**
 * 图片合并任务
 */
internal suspend fun mergeImagesTask(activity: ViewActivity): String {
    val imagePaths = activity.imagePaths!!
    if (imagePaths.size == 1) {
        return FileUtils.downloadToCache(imagePaths[0], activity.fileName)
    } else {
        val cacheFiles = ArrayList<String>()
        // Copies are named fileName plus index, for example "report0" and "report1".
        for ((index, path) in imagePaths.withIndex()) {
            cacheFiles.add(
                FileUtils.downloadToCache(
                    path,
                    activity.fileName + index
                )
            )
        }
        val uris = ArrayList(cacheFiles.map {
            Uri.fromFile(File(it))
        })
        // A null merge result becomes a CancellationException, so the calling coroutine treats it
        // as cancelled.
        return ImageMerger.merge(activity.fileName, uris) ?: throw CancellationException()
    }
}
