/*
 * Same flow as NewDocOpenJob, but the editor opens the URL from DocumentHub.getNewDocumentUrl(0);
 * a failed docEdit check returns silently.
 */
package app.pdf

import app.docs.DocumentHub
import app.convert.FileActions
import app.cache.DocFeatures

class NewDocOpenTask(
    private val host: MainActivityBase,
    private val fileName: String
) {
    suspend fun run() {
        if (!FileActions.checkFeatureAccess(host, DocFeatures.docEdit, false)) return
        val downloadUrl = DocumentHub.getNewDocumentUrl(0)
        openEditor(host, -1, fileName, downloadUrl)
    }
}
