/*
 * Wraps one job item so that its result URLs are fetched through FileActions.
 */
package app.convert

import com.priratra.globallibs.entity.JobItemEntity

class JobItemRunner(private val jobItem: JobItemEntity) {
    suspend fun run() = FileActions.fetchJobResultUrls(jobItem)
}
