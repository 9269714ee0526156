package com.velritec.excel2.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.convert.FileActions
import app.pdf.PreviewPagerAdapter
import app.pdf.ViewActivityClickListener
import app.pdf.ViewActivityPageListener
import com.priratra.globallibs.base.BaseActivity
import com.velritec.word.excel.R
import com.velritec.word.excel.databinding.ActivityViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * The viewer of a job's result: up to two tabs out of its text, its pictures and its document
 * (PreviewPagerAdapter), and an export that shares what the current tab shows. Started by
 * OpenViewerJob with extras "title", "imgUrls" (String[]) and "docUrl" (String[] or String); the
 * text comes through [jobText].
 */
class ViewActivity : BaseActivity() {
    @JvmField var binding: ActivityViewBinding? = null
    @JvmField var urls: Array<String>? = null
    @JvmField var docUrl: String? = null
    @JvmField var fileName: String = ""
    @JvmField var currentPage: Int = 0
    private val pages = ArrayList<String>()

    /** Other names the first commit reads the same data by. */
    val imagePaths: Array<String>? get() = urls
    val pendingPermissions: Array<String>? get() = urls
    val pendingName: String? get() = docUrl

    /** The kind of the current tab: 0 text, 1 pictures, 2 document. */
    val cacheMode: Int
        get() = when (pages.getOrNull(currentPage)) {
            getString(R.string.lb_text) -> 0
            getString(R.string.btn_picture) -> 1
            else -> 2
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityViewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        fileName = intent.getStringExtra("title") ?: ""
        urls = intent.getStringArrayExtra("imgUrls")?.takeIf { it.isNotEmpty() }
        docUrl = intent.getStringArrayExtra("docUrl")?.firstOrNull() ?: intent.getStringExtra("docUrl")
        if (jobText != null) pages.add(getString(R.string.lb_text))
        if (urls != null) pages.add(getString(R.string.btn_picture))
        if (docUrl != null && pages.size < 2) pages.add(fileName)
        binding.title.text = fileName
        binding.firstTab.text = pages.getOrNull(0) ?: ""
        binding.secondTab.text = pages.getOrNull(1) ?: ""
        binding.secondTab.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
        binding.viewPager.adapter = PreviewPagerAdapter(pages, this, supportFragmentManager, lifecycle)
        binding.viewPager.registerOnPageChangeCallback(ViewActivityPageListener(this))
        binding.back.setOnClickListener(ViewActivityClickListener(this, 0))
        binding.firstTab.setOnClickListener(ViewActivityClickListener(this, 1))
        binding.secondTab.setOnClickListener(ViewActivityClickListener(this, 2))
        binding.export.setOnClickListener(ViewActivityClickListener(this, 3))
    }

    /** Export of the pictures tab: the pictures, downloaded, in one share sheet. */
    fun requestExportPermission() {
        val pictures = urls ?: return
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                pictures.mapIndexed { index, url -> download(url, "$fileName$index") }
            }
            val uris = ArrayList(files.map { FileProvider.getUriForFile(this@ViewActivity, "$packageName.fileprovider", it) })
            val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, fileName))
        }
    }

    /** Export of the document tab: the document, downloaded, in the share sheet. */
    fun requestExportPath() {
        val url = docUrl ?: return
        lifecycleScope.launch { FileActions.saveTextToFile(62002, this@ViewActivity, url, fileName) }
    }

    private fun download(url: String, name: String): File {
        val ext = url.substringBefore('?').substringAfterLast('.', "jpg")
        val file = File(cacheDir, "$name.$ext")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { reply ->
            if (!reply.isSuccessful) throw java.io.IOException("HTTP ${reply.code}")
            file.outputStream().use { out -> reply.body!!.byteStream().copyTo(out) }
        }
        return file
    }

    companion object {
        /** The job's text (OpenViewerJob sets it before starting this screen). */
        @JvmField var jobText: String? = null
    }
}
