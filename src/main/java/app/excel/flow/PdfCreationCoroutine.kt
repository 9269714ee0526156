package app.excel.flow

import com.velritec.excel2.ui.fragment.PdfPreviewFragment

class PdfCreationCoroutine(
    private val fragment: PdfPreviewFragment
)   {
    /**
     * Runs the fragment's PDF creation inside the caller's coroutine.
     */
    suspend operator fun invoke() {
        fragment.pdfCreationViewModel.createPdf()
    }
}
