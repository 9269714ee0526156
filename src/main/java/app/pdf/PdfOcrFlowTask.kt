/*
 * Drives OCR from the page picker behind a progress dialog. It exports the selected pages to a
 * temporary PDF off the main thread, resolves that file to a remote URL and submits it for
 * conversion to txt. It then returns to the main screen's list.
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
import app.util.SuspendFileUtils as FileUtils
import com.velritec.excel2.ui.activity.MainActivity
import com.velritec.excel2.ui.activity.PdfOcrActivity
import com.velritec.word.excel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfOcrFlowTask(private val activity: PdfOcrActivity) {
    suspend fun run() {
        try {
            ProgressDialogHelper.show(activity)
            // File and PDF work runs on the IO dispatcher, so the UI thread is not blocked while
            // pages are copied and saved.
            val exportedFile = withContext(Dispatchers.IO) {
                PdfOcrExportTask(activity).run()
            }
            val suffix = AppConfig.getString(R.string.btn_pdf_ocr)
            val remoteUrl = FileUtils.resolveUrl(android.net.Uri.fromFile(exportedFile))
            FileActions.processSelectedFile(activity, suffix, "txt", remoteUrl)

            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("toList", true)
            activity.startActivity(intent)
        } finally {
            ProgressDialogHelper.dismiss()
        }
    }
}

fun launchPdfOcrFlow(activity: PdfOcrActivity): Job = activity.lifecycleScope.launch { PdfOcrFlowTask(activity).run() }
