/*
 * Fetches a job's result URLs and passes FileActions' array straight through.
 */
package app.pdf

import app.convert.FileActions
import com.priratra.globallibs.entity.JobItemEntity

internal suspend fun loadJobTask(entity: JobItemEntity): Array<String> {
    return FileActions.fetchJobResultUrls(entity)
}
