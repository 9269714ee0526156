/*
 * Once the docEdit feature check passes, opens the editor with id -1 on the URL from
 * DocumentHub.getNewDocumentUrl(1); a failed check returns silently.
 */
package app.pdf

import app.docs.DocumentHub
import app.convert.FileActions
import app.cache.DocFeatures

class NewDocOpenJob(
    private val host: MainActivityBase,
    private val fileName: String
) {
    suspend fun run() {
        if (!FileActions.checkFeatureAccess(host, DocFeatures.docEdit, false)) return
        val downloadUrl = DocumentHub.getNewDocumentUrl(1)
        openEditor(host, -1, fileName, downloadUrl)
    }
}
