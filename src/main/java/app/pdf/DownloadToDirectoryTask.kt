/*
 * Downloads every result file of a job into the cache, scans each one, then tells the user whether
 * the download worked. It returns early when download feature access is refused or the granted
 * flag is false. Below API 30 it suspends until c_2.a invokes the ResultCallback. The progress
 * dialog is shown before downloading and dismissed on both outcomes, but completeProgress runs
 * only on success.
 */
package app.pdf

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.cache.DocFeatures
import app.convert.FileActions
import app.convert.ResultCallback
import appcontext.AppContextHolder
import app.dialog2.ProgressDialogHelper
import app.dialog2.completeProgress
import toast.ToastUtil
import app.util.SuspendFileUtils as FileUtils
import com.bumptech.glide.c_2
import com.velritec.word.excel.R
import com.priratra.globallibs.entity.JobItemEntity
import kotlin.coroutines.suspendCoroutine

/**
 * 下载到目录任务
 */
internal suspend fun downloadToDirectoryTask(host: MainActivityBase, entity: JobItemEntity) {
    if (!FileActions.checkFeatureAccess(host, DocFeatures.download, false)) {
        return
    }
    // suspendCoroutine resumes through ResultCallback, so the task waits here until
    // onPermissionResult delivers a value.
    val granted = suspendCoroutine<Boolean> {
        val callback = ResultCallback(it)
        // Android 11 及以上直接视为已授权
        if (Build.VERSION.SDK_INT >= 30) {
            callback.onPermissionResult(true)
        } else {
            c_2.a(host, c_2.m, callback)
        }
    }
    if (!granted) {
        return
    }
    val fileUrls = FileActions.fetchJobResultUrls(entity)
    ProgressDialogHelper.show(host)
    val ok = if (fileUrls.size == 1) {
        val path = FileUtils.downloadToCache(fileUrls[0], entity.title)
        val fileInfo = FileUtils.getFileInfo2(path)
        FileUtils.scanFileInfo(fileInfo)
    } else {
        // 结果取所有文件的状态
        var lastOk = true
        // Every URL is still downloaded and scanned after a failure, because the scan call comes
        // before lastOk in the conjunction.
        fileUrls.forEach {
            val path = FileUtils.downloadToCache(it, entity.title)
            val fileInfo = FileUtils.getFileInfo2(path)
            // Any failed scan keeps the overall result false.
            lastOk = FileUtils.scanFileInfo(fileInfo) && lastOk
        }
        lastOk
    }
    if (!ok) {
        // Cancelling the stored toast stops an earlier message from lingering behind the new one;
        // the failure toast uses duration 0 (short) and the success toast uses 1 (long).
        ToastUtil.currentToast?.cancel()
        if (Looper.getMainLooper() == Looper.myLooper()) {
            val toast = Toast.makeText(AppContextHolder.context, R.string.lb_download_failed, 0)
            toast.show()
            ToastUtil.currentToast = toast
        } else {
            ToastUtil.show(R.string.lb_download_failed)
        }
        ProgressDialogHelper.dismiss()
        return
    }
    ToastUtil.currentToast?.cancel()
    if (Looper.getMainLooper() == Looper.myLooper()) {
        val toast = Toast.makeText(AppContextHolder.context, R.string.lb_download_to_directory_success, 1)
        toast.show()
        ToastUtil.currentToast = toast
    } else {
        ToastUtil.show(R.string.lb_download_to_directory_success)
    }
    completeProgress()
    ProgressDialogHelper.dismiss()
}
