package app.pdf

import app.common.ToastHolder
import com.velritec.excel2.ui.activity.PdfOcrActivity
import java.io.File
import java.util.Collections

class PdfOcrExportTask(private val activity: PdfOcrActivity) {
    suspend fun run(): File {
        val selectedDoc = ToastHolder.loadDocument(activity, activity.uri)

        val outputDoc = w8.b_2()
        var pages = activity.adapter.selectedPages
        if (pages.size > 1) {
            // Collections.sort sorts in place; a single page needs no sorting.
            Collections.sort(pages)
        }

        for (pageIndex in activity.adapter.selectedPages) {
            val index = pageIndex.toInt()
            val tree = selectedDoc.c().i()
            // Page numbers in the tree lookup are 1-based
            val page = tree.d(index + 1, tree.a, 0)
            w8.i_2.h(page)
            val owner = tree.b?.i
            outputDoc.a(w8.f_2(page, owner))
        }

        val output = app.filepicker.FileUtils.createTempCacheFile("pdf")
        // Both documents are closed only after a successful write; a throw leaves them open.
        outputDoc.f0(output)
        selectedDoc.close()
        outputDoc.close()
        return output
    }
}
