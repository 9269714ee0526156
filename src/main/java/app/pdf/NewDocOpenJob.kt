package app.pdf

import app.docs.DocumentHub
import app.attrs.ToastHolder
import app.convert.FileActions
import app.cache.DocFeatures

class NewDocOpenJob(
    private val host: DocActivity,
    private val fileName: String
) {
    suspend fun run() {
        if (!FileActions.checkFeatureAccess(host, DocFeatures.docEdit, false)) return
        // Same as NewDocOpenTask, except getNewDoc receives 1 instead of 0.
        val downloadUrl = DocumentHub.getInstance().getNewDoc(1)
        ToastHolder.openDocument(host, -1, fileName, downloadUrl)
    }
}
