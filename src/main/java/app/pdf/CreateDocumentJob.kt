package app.pdf

import app.cache.DocFeatures
import app.docs.DocumentHub
import app.toast.ToastHolder

/**
 * 检查权限后，用 [name] 和新文档地址打开新文档。
 */
internal class CreateDocumentJob(
    private val host: DocActivity,
    private val name: String,
) {
    suspend operator fun invoke() {
        if (!host.checkFeatureAccess(DocFeatures.docEdit, false)) return
        // Fetched only after the access check passes, so refused users never request a new
        // address.
        val nextUrl = DocumentHub.primary.getNewDocumentUrl(2)
        ToastHolder.openNewDocument(host, -1, name, nextUrl)
    }
}
