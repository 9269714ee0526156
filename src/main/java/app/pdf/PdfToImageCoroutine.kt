/*
 * Calls convertFileTo with 1 and the pdf-to-image button text, then showSuccessAndOpen, inside a
 * coroutine on the activity's lifecycle scope.
 */
package app.pdf

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import config.AppConfig
import app.convert.FileActions
import com.velritec.word.excel.R

/** Converts the document to images, then shows the result. */
internal suspend fun MainActivityBase.pdfToImage() {
    FileActions.convertFileTo(1, this, AppConfig.getString(R.string.btn_pdf_to_image), null)
    FileActions.showSuccessAndOpen(this)
}

fun launchPdfToImage(host: MainActivityBase): Job = host.lifecycleScope.launch { host.pdfToImage() }
