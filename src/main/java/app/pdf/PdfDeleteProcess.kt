/*
 * Loads the activity's PDF, removes each page index the adapter has selected, saves the result to
 * a temp cache file and opens it by file URI. An IOException shows a read-failure toast, and the
 * loading view is hidden in finally on every exit.
 */
package app.pdf

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appcontext.AppContextHolder
import app.filepicker.FileUtils
import toast.ToastUtil
import app.util.ToastShowRunnable
import com.velritec.excel2.ui.activity.PdfDeleteActivity
import com.velritec.word.excel.R
import java.io.IOException

/**
 * PDF 删除页面流程
 */
class PdfDeleteProcess(private val activity: PdfDeleteActivity) {
    suspend fun run() {
        try {
            activity.showLoading()
            val docWriter = loadPdf(activity, activity.uri)
            for (index in activity.adapter.selectedPages) {
                docWriter.removePage(index)
            }
            // 生成并打开结果文件
            val file = FileUtils.createTempCacheFile("pdf")
            // use closes the writer whether save returns or throws.
            docWriter.use { it.save(file) }
            val resultUri = Uri.fromFile(file)
            PdfDeleteActivity.openResult(activity, resultUri)
        } catch (e: IOException) {
            // Any toast tracked in ToastUtil is cancelled first, and the new one is stored there
            // so the next failure can cancel it.
            ToastUtil.currentToast?.cancel()
            // A Toast is shown directly only on the main thread, so calls from other threads post
            // a ToastShowRunnable to the main looper instead.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                val toast = Toast.makeText(AppContextHolder.context, R.string.lb_failed_to_read, 0)
                toast.show()
                ToastUtil.currentToast = toast
            } else {
                Handler(Looper.getMainLooper()).post(ToastShowRunnable(R.string.lb_failed_to_read, 0))
            }
        } finally {
            activity.hideLoading()
        }
    }
}

fun launchPdfDeleteProcess(activity: PdfDeleteActivity): Job = activity.lifecycleScope.launch { PdfDeleteProcess(activity).run() }
