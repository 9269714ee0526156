package app.pdf

import app.filepicker.FileUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.velritec.excel2.ui.activity.PdfMergeActivity
import java.io.File

// Kept apart from PdfFiles.kt so that the PDF maker's helpers there do not depend on the merge screen.

/** The merge screen's documents, in their list order, as one new temporary PDF. */
fun createMergedFile(activity: PdfMergeActivity): File {
    val output = FileUtils.createTempCacheFile("pdf")
    PDDocument().use { merged ->
        for (document in activity.documents) {
            for (page in document.pages) {
                merged.importPage(page)
            }
        }
        merged.save(output)
    }
    return output
}
