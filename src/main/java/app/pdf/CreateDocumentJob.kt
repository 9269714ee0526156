/*
 * Checks edit-feature access and, only if it is granted, fetches a new document URL from
 * DocumentHub and opens the editor with the given name.
 */
package app.pdf

import app.cache.DocFeatures
import app.docs.DocumentHub
import app.convert.FileActions

/**
 * 检查权限后，用 [name] 和新文档地址打开新文档。
 */
internal class CreateDocumentJob(
    private val host: MainActivityBase,
    private val name: String,
) {
    suspend operator fun invoke() {
        if (!FileActions.checkFeatureAccess(host, DocFeatures.docEdit, false)) return
        val nextUrl = DocumentHub.getNewDocumentUrl(2)
        openEditor(host, -1, name, nextUrl)
    }
}
