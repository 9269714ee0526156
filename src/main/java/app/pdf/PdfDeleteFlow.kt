package app.pdf

import android.content.Intent
import app.config.AppConfig
import app.convert.FileActions
import app.dialog2.ProgressDialogHelper
import app.event.EventTracker
import app.util.FileUtils
import com.velritec.excel2.ui.activity.MainActivity
import com.velritec.excel2.ui.activity.PdfDeleteActivity
import com.velritec.word.excel.R
import docparam.ExportFormat

/**
 * PDF 删除页面流程
 */
class PdfDeleteFlow(private val activity: PdfDeleteActivity) {
    /**
     * Failures propagate to the caller, but the progress dialog is always dismissed in finally.
     */
    suspend fun run() {
        try {
            val name = AppConfig.getString(R.string.btn_delete_pdf_page)

            ProgressDialogHelper.show(activity)

            val url = FileUtils.resolveUrl(activity.uri)
            // Half the bar marks a resolved URL; the rest completes once the task is submitted.
            ProgressDialogHelper.advanceProgress(50)

            FileActions.submitFileTask(name, url, ExportFormat.PDF)

            ProgressDialogHelper.completeProgress()

            EventTracker.getInstance().report(620001)

            // Result code 1 is set before MainActivity is launched with toList set to true.
            activity.setResult(1)
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("toList", true)
            activity.startActivity(intent)
        } finally {
            ProgressDialogHelper.dismiss()
        }
    }
}
