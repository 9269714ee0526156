/*
 * Unlocks the activity's PDF: once the pdfUnlock feature check passes, it decrypts the file at
 * filePath, then shows success and opens the result. launchPdfToolsCheck runs it in the activity's
 * lifecycle scope, so it is cancelled along with that scope.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfToolsActivity
import app.cache.DocFeatures
import app.convert.FileActions
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PdfToolsCheckTask(
    private val activity: PdfToolsActivity
) {
    suspend fun run() {
        val blockCtx = DocFeatures.pdfUnlock
        if (!FileActions.checkFeatureAccess(activity, blockCtx, false)) return

        var localPath = activity.filePath
        FileActions.decryptPdf(activity, localPath)


        FileActions.showSuccessAndOpen(activity)
    }
}

fun launchPdfToolsCheck(activity: PdfToolsActivity): Job = activity.lifecycleScope.launch { PdfToolsCheckTask(activity).run() }
