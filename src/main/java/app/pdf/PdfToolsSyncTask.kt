/*
 * Locks the activity's PDF: once the pdfLock feature check passes, it encrypts the file at
 * filePath, then shows success and opens the result; a failed check does neither.
 * launchPdfToolsSync runs it in the activity's lifecycle scope.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfToolsActivity
import app.cache.DocFeatures
import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PdfToolsSyncTask(
    private val activity: PdfToolsActivity
) {
    suspend fun run() {
        val blockCtx = DocFeatures.pdfLock
        if (!FileActions.checkFeatureAccess(activity, blockCtx, false)) return

        val filePath = activity.filePath
        FileActions.encryptPdf(activity, filePath)


        FileActions.showSuccessAndOpen(activity)
    }
}

fun launchPdfToolsSync(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { PdfToolsSyncTask(activity).run() }
