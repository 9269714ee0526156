/*
 * Opens the PDF maker only when access to the pdfCreation feature is granted.
 */
package app.pdf

import app.cache.DocFeatures
import app.convert.FileActions

internal suspend fun showUsageTask(host: MainActivityBase) {
    if (FileActions.checkFeatureAccess(host, DocFeatures.pdfCreation, false)) {
        openPdfMaker(host)
    }
}
