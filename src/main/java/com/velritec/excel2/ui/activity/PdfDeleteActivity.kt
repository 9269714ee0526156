package com.velritec.excel2.ui.activity

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.filelist.PdfPageAdapter
import app.pdf.PdfDeleteClickListener
import app.pdf.PdfDeleteJob
import app.pdf.showPages
import com.priratra.globallibs.base.BaseActivity
import com.velritec.word.excel.R
import com.velritec.word.excel.databinding.ActivityPdfPagesBinding
import kotlinx.coroutines.launch

/**
 * PDF page delete: the pages of a local PDF (extra "uri") in a grid; the selected ones are deleted
 * into a new file (PdfDeleteProcess), which is shown again; "save" makes it a job (PdfDeleteFlow).
 */
class PdfDeleteActivity : BaseActivity() {
    lateinit var binding: ActivityPdfPagesBinding
    lateinit var adapter: PdfPageAdapter
    lateinit var uri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.setText(R.string.btn_delete_pdf_page)
        binding.action.setText(R.string.btn_delete_pages)
        adapter = PdfPageAdapter(true, 0)
        binding.pageList.layoutManager = GridLayoutManager(this, 3)
        binding.pageList.adapter = adapter
        binding.back.setOnClickListener(PdfDeleteClickListener(this, 0))
        binding.save.setOnClickListener(PdfDeleteClickListener(this, 1))
        binding.action.setOnClickListener(PdfDeleteClickListener(this, 2))
        val uriString = intent.getStringExtra("uri") ?: return finish()
        lifecycleScope.launch { PdfDeleteJob(this@PdfDeleteActivity, uriString)() }
    }

    /** Loads (or reloads) the screen's document: the file at [uri]. */
    fun deleteFile(uri: Uri) {
        this.uri = uri
        showPages(this, uri, adapter)
    }

    companion object {
        @JvmField var DEFAULT_MODE: Int = 0

        /** The document after a delete: shown in place of the previous one. */
        @JvmStatic
        fun openResult(activity: PdfDeleteActivity, uri: Uri) {
            activity.deleteFile(uri)
        }
    }
}
