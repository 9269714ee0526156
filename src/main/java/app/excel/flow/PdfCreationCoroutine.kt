package app.excel.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velritec.excel2.ui.fragment.PdfPreviewFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PdfCreationCoroutine(
    private val fragment: PdfPreviewFragment
)   {
    /**
     * Runs the fragment's PDF creation inside the caller's coroutine.
     */
    suspend operator fun invoke() {
        fragment.viewModel.createPdf()
    }
}

/**
 * Starts the preview's PDF creation in the view's lifecycle scope. It runs on the main dispatcher:
 * createPdf sets its LiveData values directly, and the picture loads suspend instead of blocking.
 */
fun launchPdfCreation(owner: LifecycleOwner, fragment: PdfPreviewFragment): Job =
    owner.lifecycleScope.launch { PdfCreationCoroutine(fragment)() }
