/*
 * Asks FileActions for at most one input file of filter type 4. If one comes back, it opens
 * PdfMergeActivity's result for that file, and an empty list ends the flow without any action.
 */
package app.pdf

import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.velritec.excel2.ui.activity.PdfMergeActivity

/**
 * PDF 合并流程
 */
class PdfMergeFlow(private val activity: PdfMergeActivity) {
    suspend fun run() {
        val inputFiles = FileActions.requestStoragePermission(activity, maxCount = 1, filterTypes = *intArrayOf(4))
        if (inputFiles.isNotEmpty()) {
            PdfMergeActivity.openResult(activity, inputFiles[0])
        }
    }
}

fun launchPdfMergeFlow(activity: PdfMergeActivity): Job = activity.lifecycleScope.launch { PdfMergeFlow(activity).run() }
