/*
 * Deletes one job after the user accepts a danger-styled prompt. It shows a loading dialog, sends
 * the job id to the remote delete endpoint and suspends until the callback answers. It then posts
 * event 620001 and dismisses the dialog.
 */
package app.pdf

import app.convert.FileActions
import app.convert.ResponseCallback
import app.dialog.LoadingDialog
import com.velritec.word.excel.R
import com.priratra.globallibs.business.BusinessApi
import com.priratra.globallibs.entity.JobItemEntity
import kotlin.coroutines.suspendCoroutine
import event.EventBus

class JobDeleteTask(
    private val host: MainActivityBase,
    private val job: JobItemEntity
) {
    suspend fun run() {
        if (!FileActions.showConfirmDialog(
            host,
            host.getString(R.string.lb_sure_to_delete),
            isDanger = true
        )) return
        LoadingDialog.showIfNeeded(host)
        val ids = intArrayOf(job.id)
        val idStrings = ArrayList<String>(1)
        for (id in ids) {
            idStrings.add(id.toString())
        }
        // The coroutine stays suspended until ResponseCallback resumes the continuation it is
        // handed.
        suspendCoroutine<Any> { continuation ->
            val callback = ResponseCallback(1, continuation)
            // Every id is followed by a comma, so job 57 is sent as jobid=57, with the trailing
            // comma.
            val ids = StringBuilder()
            for (ss in idStrings) {
                ids.append(ss).append(",")
            }
            val p = HashMap<String, String>()
            p.put("jobid", ids.toString())
            BusinessApi.getInstance().api.request(callback, "/jobtask/RmJob", p)
        }
        EventBus.getInstance().post(620001)
        LoadingDialog.dismissLater()
    }
}
