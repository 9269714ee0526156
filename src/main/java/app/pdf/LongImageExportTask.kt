/*
 * Converts the file to a long image labelled with the long-image button text, then shows success
 * and opens it.
 */
package app.pdf

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import config.AppConfig
import app.convert.FileActions
import com.velritec.word.excel.R

class LongImageExportTask(private val host: MainActivityBase) {
    suspend fun run() {
        val suffix = AppConfig.getString(R.string.btn_pdf_to_long_image)
        FileActions.convertFileTo(2, host, suffix, null)
        FileActions.showSuccessAndOpen(host)
    }
}

/**
 * Runs on the host's lifecycle scope, which cancels it when the host is destroyed.
 */
fun launchLongImageExport(host: MainActivityBase): Job =
    host.lifecycleScope.launch { LongImageExportTask(host).run() }
