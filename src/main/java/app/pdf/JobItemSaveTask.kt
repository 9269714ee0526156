/*
 * Takes the first of the job's result URLs and opens it in the PDF tools under the job's title.
 */
package app.pdf

import com.priratra.globallibs.entity.JobItemEntity
import app.convert.FileActions

class JobItemSaveTask(
    private val host: MainActivityBase,
    private val entity: JobItemEntity
) {
    suspend fun run() {
        val urlData = FileActions.getJobResultUrl(entity)
        val downloadUrl = urlData[0]
        openPdfTools(host, downloadUrl, entity.title)
    }
}
