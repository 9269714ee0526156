package com.velritec.excel2.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.filelist.MultiTypeAdapter
import app.pdf.ItemMoveCallback
import app.pdf.PdfMergeActivityHolder
import app.pdf.PdfMergeClickListener
import app.pdf.copyToCache
import app.pdf.mergeFileAction
import app.pdf.uriGson
import app.util.openPdfWithPassword
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.file.FileInfo
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.velritec.word.excel.R
import com.velritec.word.excel.databinding.ActivityPdfMergeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

/**
 * PDF merge: the picked PDFs in a list that can be reordered by drag and trimmed, then merged
 * into one job (MergePdfAction). Started with an optional first file (extra "fileInfo", a FileInfo
 * as JSON). [fileInfos] (also read as [files]) and [documents] stay parallel, one entry per row.
 */
class PdfMergeActivity : BaseActivity() {
    @JvmField var binding: ActivityPdfMergeBinding? = null
    @JvmField val fileInfos = ArrayList<FileInfo>()
    @JvmField val files = fileInfos
    @JvmField val documents = ArrayList<PDDocument>()
    @JvmField val counter = Counter()
    @JvmField var adapter: MultiTypeAdapter? = null

    /** The file count; the list, the empty hint and the merge button follow it. */
    class Counter : MutableLiveData<Int>(0) {
        fun update(count: Int) {
            value = count
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPdfMergeBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val adapter = MultiTypeAdapter(fileInfos, PdfMergeActivityHolder(this))
        this.adapter = adapter
        binding.fileList.layoutManager = LinearLayoutManager(this)
        binding.fileList.adapter = adapter
        ItemTouchHelper(ItemMoveCallback(0, this)).attachToRecyclerView(binding.fileList)
        binding.back.setOnClickListener(PdfMergeClickListener(this, 0))
        binding.addFile.setOnClickListener(PdfMergeClickListener(this, 1))
        binding.emptyAdd.setOnClickListener(PdfMergeClickListener(this, 2))
        binding.merge.setOnClickListener(PdfMergeClickListener(this, 3))
        counter.observe(this) { count ->
            adapter.notifyDataSetChanged()
            binding.fileList.visibility = if (count == 0) View.GONE else View.VISIBLE
            binding.emptyAdd.visibility = if (count == 0) View.VISIBLE else View.GONE
            binding.merge.isEnabled = count >= 2
        }
        intent.getStringExtra("fileInfo")?.let { json ->
            val fileInfo = uriGson.fromJson(json, FileInfo::class.java)
            lifecycleScope.launch { mergeFileAction(this@PdfMergeActivity, fileInfo) }
        }
    }

    /** Picker results (system picker, storage settings) go to the file picker, as on the main screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        app.dialog.FilePickerDialog.onActivityResultHandled(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        com.bumptech.glide.c_2.w(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        for (document in documents) {
            runCatching { document.close() }
        }
        documents.clear()
    }

    companion object {
        @JvmField var DEFAULT_MODE: Int = 0

        /** Opens the picked PDF (a locked one with its password, asked) and adds it as the last row. */
        @JvmStatic
        suspend fun loadFile(activity: PdfMergeActivity, fileInfo: FileInfo) {
            val document = withContext(Dispatchers.IO) {
                openPdfWithPassword(copyToCache(activity, fileInfo.fileUri), null, 0, activity)
            } ?: return ToastUtil.show(R.string.lb_failed_to_read)
            activity.documents.add(document)
            activity.fileInfos.add(fileInfo)
            activity.counter.update(activity.fileInfos.size)
        }

        /** A file picked on this screen (PdfMergeFlow): loaded and added. */
        @JvmStatic
        fun openResult(activity: PdfMergeActivity, fileInfo: FileInfo) {
            activity.lifecycleScope.launch { loadFile(activity, fileInfo) }
        }
    }
}
