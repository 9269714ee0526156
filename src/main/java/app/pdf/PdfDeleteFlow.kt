/*
 * Submits the activity's PDF as a PDF file task under the delete-page label while a progress
 * dialog is shown. It then posts event 620001, sets result 1 and starts MainActivity with the
 * toList extra. The finally block dismisses the dialog whether the steps finish or throw.
 * launchPdfDeleteFlow ties the coroutine to the activity's lifecycle.
 */
package app.pdf

import android.content.Intent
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
import com.velritec.excel2.ui.activity.PdfDeleteActivity
import com.velritec.word.excel.R
import docparam.ExportFormat

/**
 * PDF 删除页面流程
 */
class PdfDeleteFlow(private val activity: PdfDeleteActivity) {
    suspend fun run() {
        try {
            val name = AppConfig.getString(R.string.btn_delete_pdf_page)

            ProgressDialogHelper.show(activity)

            val url = FileUtils.resolveUrl(activity.uri)
            // Progress is set to 50 once the URL resolves, and completeProgress finishes it after
            // the task is submitted.
            ProgressDialogHelper.advanceProgress(50)

            FileActions.submitFileTask(name, url, ExportFormat.PDF)

            completeProgress()

            EventBus.getInstance().post(620001)

            activity.setResult(1)
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("toList", true)
            activity.startActivity(intent)
        } finally {
            ProgressDialogHelper.dismiss()
        }
    }
}

fun launchPdfDeleteFlow(activity: PdfDeleteActivity): Job = activity.lifecycleScope.launch { PdfDeleteFlow(activity).run() }
