/*
 * Downloads each input URL into the cache and, when there are two or more, merges the local copies
 * into one image through ImageMerger and returns that path. A single input is returned as its
 * cached path without merging.
 */
package app.convert

import android.net.Uri
import app.image.ImageMerger
import app.util.SuspendFileUtils as FileUtils
import com.priratra.globallibs.entity.JobItemEntity
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException

class ImageListMerger(
    private val inputs: Array<String>,
    private val job: JobItemEntity
) {
    suspend fun run(): String {
        if (inputs.size == 1) {
            return FileUtils.downloadToCache(inputs[0], job.title)
        }

        val localPaths = ArrayList<String>()
        var index = 0
        for (url in inputs) {
            // The title plus a running index names each copy, so a job titled scan caches scan0,
            // scan1 and so on.
            localPaths.add(FileUtils.downloadToCache(url, job.title + index++))
        }

        val uris = localPaths.map { android.net.Uri.fromFile(File(it)) }
        val urisCopy = ArrayList(uris)
        // A null merge result is raised as a cancellation instead of being returned.
        val result = ImageMerger.merge(job.title, urisCopy)
            ?: throw CancellationException()
        return result
    }
}
