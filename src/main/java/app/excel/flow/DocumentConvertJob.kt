/*
 * Suspends while the receiving loader loads templates for the given document name.
 */
package app.excel.flow

suspend fun TemplateLoader.runDocumentConvertJob(docName: String) {
    loadTemplates(docName)
}
