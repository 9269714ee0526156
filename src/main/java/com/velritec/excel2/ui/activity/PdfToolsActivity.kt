package com.velritec.excel2.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.callback.ErrorCallback
import app.convert.FileActions
import app.dialog.FilePickerDialog
import app.pdf.PdfToolsClickListener
import app.pdf.pdfToImageTask
import app.pdf.pdfToLongImageJob
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.file.FileInfo
import com.velritec.word.excel.R
import docparam.ExportConfig
import kotlinx.coroutines.launch

/**
 * The PDF tools for one PDF (extra "file": its URL or path; without it each tool lets the user
 * pick a file): 15 tool buttons (PdfToolsClickListener 1..15) and back (0). The PDF-to-image
 * choice of BottomMenuDialog comes back through [onError].
 */
class PdfToolsActivity : BaseActivity(), ErrorCallback {
    /** The preselected PDF, read by the tool jobs under several names. */
    @JvmField var filePath: String? = null
    val fileName: String? get() = filePath
    val selectedFile: String? get() = filePath
    val sourceTag: String? get() = filePath
    val c: String? get() = filePath
    /** The name of the job the screen was started from (its jobs are named after it), or null. */
    val jobTitle: String? get() = intent.getStringExtra("title")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_tools)
        filePath = intent.getStringExtra("file")
        filePath?.let { findViewById<TextView>(R.id.title)?.text = jobTitle ?: it.substringBefore('?').substringAfterLast('/') }
        val ids = intArrayOf(
            R.id.back, R.id.txt2pdf, R.id.pdfLock, R.id.pdfUnlock, R.id.pdfMerge, R.id.pdfDelete, R.id.pdfOcr,
            R.id.pdf2word, R.id.pdf2excel, R.id.pdf2ppt, R.id.pdf2img, R.id.pdf2txt, R.id.pdfCreation,
            R.id.word2pdf, R.id.excel2pdf, R.id.ppt2pdf
        )
        ids.forEachIndexed { index, id -> findViewById<TextView>(id)?.setOnClickListener(PdfToolsClickListener(this, index)) }
    }

    /** Feature gate of the tool jobs (FileActions.checkFeatureAccess on this screen). */
    suspend fun checkFeatureAccess(feature: ExportConfig, showAd: Boolean): Boolean =
        FileActions.checkFeatureAccess(this, feature, showAd)

    /** Storage permission and the in-app picker (FileActions.requestStoragePermission on this screen). */
    suspend fun requestStoragePermission(maxCount: Int, filterTypes: IntArray): List<FileInfo> =
        FileActions.requestStoragePermission(this, maxCount, *filterTypes)

    /** Picker results (system picker, storage settings) go to the file picker, as on the main screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FilePickerDialog.onActivityResultHandled(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        com.bumptech.glide.c_2.w(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** BottomMenuDialog's choice: the string id of the picked entry. */
    override fun onError(code: Int) {
        when (code) {
            R.string.btn_pdf_to_image -> lifecycleScope.launch { pdfToImageTask(this@PdfToolsActivity) }
            R.string.btn_pdf_to_long_image -> lifecycleScope.launch { pdfToLongImageJob(this@PdfToolsActivity) }
        }
    }

    companion object {
        @JvmField var initTrigger: Int = 0
    }
}
