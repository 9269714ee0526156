/*
 * Copies the pages selected in the OCR screen's adapter from the loaded source PDF into a new
 * document. It saves that document to a temporary cache file and returns the file.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfOcrActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.util.Collections

class PdfOcrExportTask(private val activity: PdfOcrActivity) {
    suspend fun run(): File {
        val selectedDoc = loadPdf(activity, activity.uri)

        val outputDoc = PDDocument()
        var pages = activity.adapter.selectedPages
        if (pages.size > 1) {
            Collections.sort(pages)
        }

        for (pageIndex in activity.adapter.selectedPages) {
            // Page numbers are used as zero-based indexes into the source page tree.
            val index = pageIndex.toInt()
            val tree = selectedDoc.pages
            val page = tree.get(index)
            // importPage appends each page, so the output order follows the iteration order of
            // selectedPages.
            outputDoc.importPage(page)
        }

        val output = app.filepicker.FileUtils.createTempCacheFile("pdf")
        // Both documents are closed whether or not the write succeeds.
        try {
            outputDoc.save(output)
        } finally {
            selectedDoc.close()
            outputDoc.close()
        }
        return output
    }
}
