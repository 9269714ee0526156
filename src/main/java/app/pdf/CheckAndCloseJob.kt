/*
 * Opens the PDF tools, with no file, once requireLogin returns true.
 */
package app.pdf


internal suspend fun checkAndCloseJob(host: MainActivityBase) {
    if (requireLogin(host)) {
        openPdfTools(host, null)
    }
}
