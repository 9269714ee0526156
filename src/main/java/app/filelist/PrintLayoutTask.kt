package app.filelist

import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.tom_roush.pdfbox.pdmodel.PDDocument

/**
 * Layout step of PdfPrintAdapter: loads the exported PDF into adapter.document off the main
 * thread and reports its page count to the print framework.
 */
fun launchPrintLayout(adapter: PdfPrintAdapter, callback: PrintDocumentAdapter.LayoutResultCallback) =
    adapter.scope.launch {
        try {
            val document = withContext(Dispatchers.IO) {
                adapter.document ?: PDDocument.load(adapter.outputFile)
            }
            adapter.document = document
            val info = PrintDocumentInfo.Builder(adapter.outputFile.name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(document.numberOfPages)
                .build()
            callback.onLayoutFinished(info, true)
        } catch (e: Exception) {
            callback.onLayoutFailed(e.message)
        }
    }
