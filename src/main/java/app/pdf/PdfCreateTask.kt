/*
 * Runs PdfCreationTask on the IO dispatcher, then, back on the caller's context, hides loading,
 * builds the PDF and opens it when a file is returned.
 */
package app.pdf

import android.net.Uri
import com.velritec.excel2.ui.activity.PdfCreationActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PDF创建任务
 */
internal suspend fun pdfCreateTask(activity: PdfCreationActivity) {
    // withContext suspends until run() returns, so createPdf never starts before the IO work
    // finishes.
    withContext(Dispatchers.IO) {
        PdfCreationTask(activity).run()
    }
    activity.hideLoading()
    val file = activity.createPdf()
    if (file != null) {
        val url = Uri.fromFile(file)
        activity.openResult(url)
    }
}

fun launchPdfCreate(activity: PdfCreationActivity): Job = activity.lifecycleScope.launch { pdfCreateTask(activity) }
