package com.velritec.excel2.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.filelist.PdfPageAdapter
import app.pdf.PdfOcrClickListener
import app.pdf.pdfOcrUri
import app.pdf.showPages
import com.priratra.globallibs.base.BaseActivity
import com.velritec.word.excel.R
import com.velritec.word.excel.databinding.ActivityPdfPagesBinding
import kotlinx.coroutines.launch

/**
 * PDF page text extraction: the pages of a local PDF (extra "uri") in a grid; the selected ones
 * go to a text job (PdfOcrFlowTask).
 */
class PdfOcrActivity : BaseActivity() {
    lateinit var binding: ActivityPdfPagesBinding
    lateinit var adapter: PdfPageAdapter
    lateinit var uri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.setText(R.string.btn_pdf_ocr)
        binding.action.setText(R.string.btn_extract_text)
        binding.save.visibility = View.GONE
        adapter = PdfPageAdapter(true, 0)
        binding.pageList.layoutManager = GridLayoutManager(this, 3)
        binding.pageList.adapter = adapter
        binding.back.setOnClickListener(PdfOcrClickListener(this, 0))
        binding.action.setOnClickListener(PdfOcrClickListener(this, 1))
        val uriString = intent.getStringExtra("uri") ?: return finish()
        lifecycleScope.launch { pdfOcrUri(uriString) }
    }

    /** Loads the screen's document: the file at [uri]. */
    fun processUri(uri: Uri) {
        this.uri = uri
        showPages(this, uri, adapter)
    }
}
