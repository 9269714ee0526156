package com.velritec.excel2.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.convert.FileActions
import app.pdf.FileSyncTask
import app.pdf.PreviewPagerAdapter
import app.pdf.ViewActivityClickListener
import app.pdf.ViewActivityPageListener
import app.pdf.mergeImagesTask
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.business.AccountManager
import com.velritec.word.excel.R
import com.velritec.word.excel.databinding.ActivityViewBinding
import kotlinx.coroutines.launch
import paging.UiCallback
import toast.ToastUtil
import java.io.IOException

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
    /** The document to export: set only while the document tab is shown. */
    val pendingName: String? get() = if (hasDocPage) docUrl else null
    private var hasDocPage = false

    /**
     * The current tab's index, as ViewExportCoroutine reads it: on the first tab the text is
     * exported when there is one, else the pictures, else the document; on the second tab the
     * document when there is one, else the pictures.
     */
    val cacheMode: Int get() = currentPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityViewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Screenshots stay blocked for non-members (UiCallback kind 8: FLAG_SECURE unless VIP).
        UiCallback(8, this).invoke(AccountManager.getInstance().isMemberValid())
        fileName = intent.getStringExtra("title") ?: ""
        urls = intent.getStringArrayExtra("imgUrls")?.takeIf { it.isNotEmpty() }
        docUrl = intent.getStringArrayExtra("docUrl")?.firstOrNull() ?: intent.getStringExtra("docUrl")
        if (jobText != null) pages.add(getString(R.string.lb_text))
        if (urls != null) pages.add(getString(R.string.btn_picture))
        if (docUrl != null && pages.size < 2) {
            pages.add(fileName)
            hasDocPage = true
        }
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

    /**
     * Export of the pictures tab: the pictures, downloaded and stacked into one picture
     * (MergeImagesTask), in the share sheet.
     */
    fun requestExportPermission() {
        if (urls == null) return
        lifecycleScope.launch {
            try {
                FileActions.saveTextToFile(62002, this@ViewActivity, mergeImagesTask(this@ViewActivity), fileName)
            } catch (e: IOException) {
                ToastUtil.show(R.string.lb_download_failed)
            }
        }
    }

    /**
     * Export of the document tab: the document, copied by the server under a file name of its
     * own (FileSyncTask, task "file_sync"), in the share sheet.
     */
    fun requestExportPath() {
        val url = docUrl ?: return
        lifecycleScope.launch {
            try {
                val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
                val path = FileSyncTask(url, ext).run() ?: return@launch
                FileActions.saveTextToFile(62002, this@ViewActivity, path, fileName)
            } catch (e: IOException) {
                ToastUtil.show(R.string.lb_download_failed)
            }
        }
    }

    companion object {
        /** The job's text (OpenViewerJob sets it before starting this screen). */
        @JvmField var jobText: String? = null
    }
}
