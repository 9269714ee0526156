/*
 * Renames the job through FileActions, then posts the same event code that JobDeleteTask posts
 * after a deletion.
 */
package app.pdf

import app.convert.FileActions
import com.priratra.globallibs.entity.JobItemEntity
import event.EventBus

class JobSubmitTask(
    private val host: MainActivityBase,
    private val job: JobItemEntity
) {
    suspend fun run() {
        FileActions.renameJob(host, job)
        EventBus.getInstance().post(620001)
    }
}
