package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions
import app.docs.DocumentHub
import app.filepicker.FileUtils
import app.share.openFileWithChooser
import com.velritec.excel2.ui.activity.ViewActivity

/**
 * After the share check: writes the cached text to a .txt file and opens it,
 * or continues with the pending export step.
 */
internal suspend fun ViewActivity.viewExport() {
    // Nothing below runs unless the share check passes.
    if (!FileActions.checkFeatureAccess(this, DocFeatures.share, true)) return
    if (cacheMode == 0) {
        if (ViewActivity.cachedText != null) {
            val txtFile = FileUtils.createTempCacheFile("txt")
            if (txtFile != null) {
                txtFile.writeText(ViewActivity.cachedText!!, Charsets.UTF_8)
            }
            // Opens and records stat 62002 only when the temporary file was created.
            if (txtFile != null && txtFile.exists()) {
                this.openFileWithChooser(txtFile)
                DocumentHub.secondary.sendStat(62002)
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
