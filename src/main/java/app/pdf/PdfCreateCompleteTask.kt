/*
 * Hides loading, builds the PDF and opens it as a file URI only when a file comes back. The
 * launcher runs it in lifecycleScope, which ties it to the activity's lifecycle.
 */
package app.pdf

import android.net.Uri
import com.velritec.excel2.ui.activity.PdfCreationActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * PDF创建完成任务
 */
internal suspend fun pdfCreateCompleteTask(activity: PdfCreationActivity) {
    activity.hideLoading()
    val file = activity.createPdf()
    if (file != null) {
        val url = Uri.fromFile(file)
        activity.openResult(url)
    }
}

fun launchPdfCreateComplete(activity: PdfCreationActivity): Job = activity.lifecycleScope.launch { pdfCreateCompleteTask(activity) }
