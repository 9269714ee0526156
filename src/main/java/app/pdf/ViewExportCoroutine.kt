package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import app.filepicker.FileUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.velritec.excel2.ui.activity.ViewActivity

/**
 * After the share check: writes the cached text to a .txt file and opens it,
 * or continues with the pending export step.
 */
internal suspend fun ViewActivity.viewExport() {
    // Nothing below runs unless the share check passes.
    if (!FileActions.checkFeatureAccess(this, DocFeatures.share, true)) return
    if (cacheMode == 0) {
        if (ViewActivity.jobText != null) {
            val txtFile = FileUtils.createTempCacheFile("txt")
            if (txtFile != null) {
                txtFile.writeText(ViewActivity.jobText!!, Charsets.UTF_8)
            }
            // Opens and records stat 62002 only when the temporary file was created.
            if (txtFile != null && txtFile.exists()) {
                // Shares the file and records stat 62002.
                FileActions.saveTextToFile(62002, this, txtFile.path, txtFile.name)
            }
        } else {
            // Pending permissions are requested before any export path is asked for.
            if (!pendingPermissions.isNullOrEmpty()) {
                this.requestExportPermission()
            } else if (!pendingName.isNullOrEmpty()) {
                this.requestExportPath()
            }
        }
    } else if (pendingName != null) {
        this.requestExportPath()
    } else {
        this.requestExportPermission()
    }
}

/** Starts the export on the viewer's lifecycle scope; the loading dialog goes away however it ends. */
fun launchViewExport(activity: ViewActivity): Job =
    activity.lifecycleScope.launch { activity.viewExport() }
        .also { it.invokeOnCompletion { app.dialog.LoadingDialog.dismissLater() } }
