/*
 * Merges the chosen PDFs off the main thread, uploads the result and submits it as a PDF task. It
 * then posts an event and starts MainActivity, keeping a progress dialog up throughout.
 */
package app.pdf

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import config.AppConfig
import app.convert.FileActions
import app.dialog2.ProgressDialogHelper
import app.dialog2.completeProgress
import event.EventBus
import app.util.SuspendFileUtils as FileUtils
import com.velritec.excel2.ui.activity.MainActivity
import com.velritec.excel2.ui.activity.PdfMergeActivity
import com.velritec.word.excel.R
import docparam.ExportFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mergePdfAction(activity: PdfMergeActivity) {
    try {
        ProgressDialogHelper.show(activity)
        // The merge runs on Dispatchers.Default so the file work does not block the thread the
        // coroutine started on.
        val mergedFile = withContext(Dispatchers.Default) {
            createMergedFile(activity)
        }
        ProgressDialogHelper.advanceProgress(30)
        val title = AppConfig.getString(R.string.btn_merge_pdf)
        // The task receives the upload URL, not the local merged file.
        val url = FileUtils.uploadFile(Uri.fromFile(mergedFile))
        ProgressDialogHelper.advanceProgress(50)
        FileActions.submitFileTask(title, url, ExportFormat.PDF)
        completeProgress()
        EventBus.getInstance().post(620001)
        activity.setResult(1)
        val intent = Intent(activity, MainActivity::class.java).apply {
            putExtra("toList", true)
        }
        activity.startActivity(intent)
    } finally {
        ProgressDialogHelper.dismiss()
    }
}

fun launchMergePdf(activity: PdfMergeActivity): Job = activity.lifecycleScope.launch { mergePdfAction(activity) }
