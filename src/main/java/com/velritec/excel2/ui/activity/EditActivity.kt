package com.velritec.excel2.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.convert.FileActions
import app.editor2.EditorDoc
import camera.core.DispatchRunnable
import config.AppConfig
import app.pdf.EditActivityHolder
import app.pdf.EditOpenTask
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.business.AccountManager
import com.velritec.excel2.db.AppDataBase
import com.velritec.word.excel.databinding.ActivityEditBinding
import editor.DocEditorView
import editor.EditorCallback
import kotlinx.coroutines.launch
import paging.UiCallback

/**
 * The web editor of one document (editor.DocEditorView). Started through app.pdf.Screens.openEditor
 * with extras "editId" (editor-history id, -1 none), "fileName", "fileUrl" (null: fetched from
 * "docId"), "docType", "jobId" (-1: no job yet). EditOpenTask loads the document; the editor page
 * reports back through EditActivityHolder and EditorJsBridge.
 */
class EditActivity : BaseActivity() {
    lateinit var binding: ActivityEditBinding
    lateinit var webView: DocEditorView
    lateinit var appDataBase: AppDataBase
    @JvmField var fileUrl: String? = null
    @JvmField var docId: String? = null
    @JvmField var fileName: String = ""
    @JvmField var editId: Int = -1
    @JvmField var docType: Int = 0
    @JvmField var jobId: Int = -1

    /** Export requests from the editor page (EditorJsBridge sets them; ExportFileJob reads them as isShare...). */
    @JvmField var shareRequested = false
    @JvmField var sharePdfRequested = false
    @JvmField var shareImageRequested = false
    @JvmField var printRequested = false
    val isShare: Boolean get() = shareRequested
    val isSharePdf: Boolean get() = sharePdfRequested
    val isShareImage: Boolean get() = shareImageRequested
    val isPrint: Boolean get() = printRequested

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appDataBase = AppDataBase.getInstance(applicationContext)
        editId = intent.getIntExtra("editId", -1)
        fileName = intent.getStringExtra("fileName") ?: ""
        fileUrl = intent.getStringExtra("fileUrl")?.takeIf { it.isNotEmpty() }
        docId = intent.getStringExtra("docId")
        docType = intent.getIntExtra("docType", 0)
        jobId = intent.getIntExtra("jobId", -1)
        webView = DocEditorView(this)
        webView.setActivity(this)
        webView.setListener(EditActivityHolder(this))
        // The page hears the member state (isVIP); screenshots stay blocked for non-members (UiCallback kind 5).
        UiCallback(5, this).invoke(AccountManager.getInstance().isMemberValid())
        showLoading()
        lifecycleScope.launch {
            fileUrl = fileUrl?.let { editorPage(it) }
            EditOpenTask(this@EditActivity).run()
        }
    }

    /**
     * The page to load for [url]: a document (a job's result, a new-document or template file) is
     * opened in the editor page (FileActions.requestFileAction, action "edit"); editor pages and
     * "last_open:" sessions (editor history, recovery) are loaded as they are.
     */
    private suspend fun editorPage(url: String): String =
        if (url.startsWith("last_open:") || url.contains("/assets/office_editor/")) url
        else FileActions.requestFileAction(url, "edit")

    /** Loading ends once the document is handed to the editor (or could not be found). */
    fun stopLoading() {
        hideLoading()
    }

    /** The editor closed itself (EditorTask): the export requests are void from here on. */
    fun onEditorClosed() {
        clearExportRequests()
    }

    /** An export (share / PDF / image / print) has run: the next save is a plain save again. */
    fun clearExportRequests() {
        shareRequested = false
        sharePdfRequested = false
        shareImageRequested = false
        printRequested = false
    }

    /**
     * A row of the editor history (table editorhistory, DispatchRunnable case 15, written off the
     * main thread): the saved document ([savedUrl], else the open page), its type, this editor's
     * document name and its local copy. The recovery screen's recent list reopens it (openEditor)
     * within 24 hours, so the saved content comes back. A saved document is kept as its editor page,
     * whose "filetype" gives the list its type icon.
     */
    fun addEditorHistory(savedUrl: String?) {
        lifecycleScope.launch {
            val url = savedUrl?.let { editorPage(it) } ?: webView.url ?: return@launch
            val doc = EditorDoc(url, webView.docType, fileName, webView.localPath)
            AppConfig.runInBackground(DispatchRunnable(this@EditActivity, 15, doc))
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::webView.isInitialized) webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (this::webView.isInitialized) webView.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The editor decides: the page's own quit flow (save prompt) once loaded, else close.
        EditorCallback(webView, 0).onResult(null)
    }

    companion object {
        @JvmField var DEFAULT_MODE: Int = 0
        @JvmField var initMarker: Int = 0
    }
}
