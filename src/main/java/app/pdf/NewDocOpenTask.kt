package app.pdf

import app.docs.DocumentHub
import app.attrs.ToastHolder
import app.convert.FileActions
import app.cache.DocFeatures

class NewDocOpenTask(
    private val host: DocActivity,
    private val fileName: String
) {
    suspend fun run() {
        if (!FileActions.checkFeatureAccess(host, DocFeatures.docEdit, false)) return
        // Differs from NewDocOpenJob only in passing 0 instead of 1 to getNewDoc.
        val downloadUrl = DocumentHub.getInstance().getNewDoc(0)
        ToastHolder.openDocument(host, -1, fileName, downloadUrl)
    }
}
