package app.pdf

import com.priratra.globallibs.entity.JobItemEntity
import app.convert.FileActions
import app.attrs.ToastHolder

class JobItemSaveTask(
    private val host: DocActivity,
    private val entity: JobItemEntity
) {
    suspend fun run() {
        val urlData = FileActions.getJobResultUrl(entity)
        // Only the first result URL is opened. An empty result throws.
        val downloadUrl = urlData[0]
        ToastHolder.openFile(host, downloadUrl)
    }
}
