package app.convert

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.AlertDialogFragment
import app.dialog.FilePickerDialog
import app.dialog2.InputDialog
import app.dialog2.ProgressDialogHelper
import app.dialog2.completeProgress
import app.dialog2.VipDialog
import app.docs.DocumentHub
import app.login.LoginDialogFactory
import appcontext.AppContextHolder
import callbacks.FileCallback
import com.priratra.globallibs.business.AccountManager
import com.priratra.globallibs.business.BusinessApi
import com.priratra.globallibs.business.BusinessManager
import com.priratra.globallibs.business.FileUploader
import com.priratra.globallibs.business.ResultCallback as ReplyCallback
import com.priratra.globallibs.entity.JobItemEntity
import com.priratra.globallibs.file.FileInfo
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.velritec.word.excel.R
import docparam.DocParam
import docparam.ExportConfig
import docparam.ExportFormat
import docparam.JobParam
import event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import toast.ToastUtil
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The app's document actions: feature gates, pickers and dialogs, uploads, server tasks
 * (/user/RequestTask + /user/QueryTask through DocumentHub.submitBusinessRequest) and the job
 * records they leave (/jobtask/SubmitJob, JobList, UpdateTask).
 *
 * Task types (the backend's names): pdf2txt, pdf2word, pdf2excel, pdf2ppt, pdf2img, pdf2longimg,
 * pdf_encrypt, pdf_decrypt, word2pdf, excel2pdf, ppt2pdf, txt2pdf, ocr_word, ocr_excel, ocr_text,
 * doc2pic, file_sync. A task's reply is {"tasktype", "result": url | [urls], "files"}.
 */
object FileActions {

    /** The template config (hot keywords and template types per doc type), loaded once. */
    val businessManager
        get() = BusinessManager.current()

    /** Event: the job list changed. */
    private const val JOBS_CHANGED = 620001

    /** Picker file-type ids (FilePickerDialog type tabs): the documents (Word, Excel, PPT, PDF, text) and PDF alone. */
    private val TYPE_DOCUMENTS = intArrayOf(1, 2, 3, 4, 8)
    private const val TYPE_PDF = 4

    /** Job types (DocParam.jobType lists those the job list shows). */
    private const val JOB_IMPORT = 2
    private const val JOB_OCR = 3
    private const val JOB_TO_PDF = 30
    private const val JOB_FROM_PDF = 31
    private const val JOB_IMAGES = 32
    private const val JOB_PDF = 33
    /** An imported picture: OpenViewerJob shows the first task's query_data.url as its picture. */
    private const val JOB_PICTURE = 51

    // ---- gates -------------------------------------------------------------------------------

    /**
     * True when the user may use [feature]: memberOnly needs a valid membership (else the VIP
     * dialog is offered, and the membership is read again after it), loginOnly needs a logged-in
     * user (else the login page is offered; cancelled, it tells to log in first). [showAd] is kept
     * for the callers; this build shows no ads.
     */
    suspend fun checkFeatureAccess(activity: FragmentActivity, feature: ExportConfig, showAd: Boolean = false): Boolean {
        if (!feature.memberOnly && !feature.loginOnly) return true
        val account = AccountManager.getInstance()
        if (account.isLoggedIn() != true) {
            suspendCoroutine<Boolean> { account.fetchUserInfo(ResponseCallback(1, it)) }
            if (account.isLoggedIn() != true && !suspendCoroutine<Boolean> {
                    LoginDialogFactory.create(false).showDialogWithCallback(activity, CancelCallback(it, true, 1))
                }) return false
        }
        if (!feature.memberOnly || account.isMemberValid() == true) return true
        val bought = suspendCoroutine<Boolean> {
            VipDialog().showDialogWithCallback(activity, CancelCallback(it, false, 0))
        }
        if (!bought) return false
        suspendCoroutine<Boolean> { account.fetchUserInfo(ResponseCallback(1, it)) }
        return account.isMemberValid() == true
    }

    // ---- dialogs -----------------------------------------------------------------------------

    /** Confirm dialog: true on confirm; on cancel false, or cancellation when [isDanger]. */
    suspend fun showConfirmDialog(
        activity: FragmentActivity,
        message: String,
        title: String? = null,
        confirmText: String? = null,
        isDanger: Boolean = false
    ): Boolean = suspendCoroutine {
        val dialog = AlertDialogFragment(1)
        dialog.title = title ?: activity.getString(R.string.lb_system_prompt)
        dialog.body = message
        dialog.okText = confirmText
        dialog.callback3 = CancelCallback(it, isDanger, 0)
        dialog.show(activity.supportFragmentManager, AlertDialogFragment::class.java.name)
    }

    /** Text input dialog on [host] (activity, fragment or fragment manager); null when cancelled. */
    suspend fun showInputDialog(host: Any, titleRes: Int, defaultText: String?, notNull: Boolean, password: Boolean): String? {
        val fm = when (host) {
            is FragmentActivity -> host.supportFragmentManager
            is Fragment -> host.childFragmentManager
            else -> host as FragmentManager
        }
        // Shown on the main thread, also when asked again from a file opened off it (openPdfWithPassword).
        return withContext(Dispatchers.Main) {
            suspendCoroutine {
                val dialog = InputDialog()
                dialog.arguments = android.os.Bundle().apply {
                    putString("title", AppContextHolder.context.getString(titleRes))
                    putString("defaultText", defaultText ?: "")
                    putBoolean("notNull", notNull)
                    putBoolean("password", password)
                }
                dialog.callback4 = CancelListener(false, it)
                dialog.show(fm, InputDialog::class.java.name)
            }
        }
    }

    /** The success step of every job flow: job list changed, then the main screen's list. */
    suspend fun showSuccessAndOpen(activity: FragmentActivity) {
        EventBus.getInstance().post(JOBS_CHANGED)
        ToastUtil.show(R.string.lb_task_success)
        activity.setResult(1)
        val intent = Intent().setClassName(activity, "com.velritec.excel2.ui.activity.MainActivity")
        intent.putExtra("toList", true)
        activity.startActivity(intent)
    }

    // ---- files -------------------------------------------------------------------------------

    /** Storage permission, then the in-app picker; the picked files (empty when none). */
    suspend fun requestStoragePermission(activity: FragmentActivity, maxCount: Int, vararg filterTypes: Int): List<FileInfo> {
        val picked = suspendCoroutine<List<*>> {
            FilePickerDialog.startPermissionFlow(activity as AppCompatActivity, 1, filterTypes, maxCount, ResultCallback(it))
        }
        return picked.filterIsInstance<FileInfo>()
    }

    /** Uploads a local file (path or content/file uri text); web URLs are returned as they are. */
    suspend fun uploadFile(filePath: String, fileExt: String): String {
        if (filePath.startsWith("http")) return filePath
        val uri = if (filePath.contains("://")) Uri.parse(filePath) else Uri.fromFile(File(filePath))
        return suspendCoroutine { FileUploader.getInstance().upload(uri, ResultCallback(it)) }
    }

    private suspend fun upload(uri: Uri): String =
        if (uri.scheme?.startsWith("http") == true) uri.toString() else uploadFile(uri.toString(), "")

    /** The job kind of a file extension. */
    fun getFileType(ext: String): ExportFormat = when (ext.lowercase()) {
        "doc", "docx", "wps" -> ExportFormat.WORD
        "xls", "xlsx", "et", "csv" -> ExportFormat.EXCEL
        "ppt", "pptx", "dps" -> ExportFormat.PPT
        "pdf" -> ExportFormat.PDF
        "jpg", "jpeg", "png", "bmp", "webp", "gif" -> ExportFormat.IMG
        "txt" -> ExportFormat.TXT
        else -> ExportFormat.ALL
    }

    private fun extOf(url: String): String =
        url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").lowercase()

    private fun nameOf(url: String): String =
        Uri.decode(url.substringBefore('?').substringAfterLast('/')).substringBeforeLast('.')

    private suspend fun pickPdf(activity: FragmentActivity): FileInfo? =
        requestStoragePermission(activity, 1, TYPE_PDF).firstOrNull()

    /**
     * The input PDF ([path], a path or URL, else a picked file; null when none was picked) and the name its jobs take:
     * the picked file's, else the screen's document name (extra "title": the job's on PdfToolsActivity, the picked
     * file's on PdfOcrActivity), else the file's own.
     */
    private suspend fun input(activity: FragmentActivity, path: String?): Pair<Uri, String>? {
        if (path != null) {
            val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
            return uri to (activity.intent.getStringExtra("title") ?: nameOf(path))
        }
        val info = pickPdf(activity) ?: return null
        return info.fileUri to info.fileName
    }

    /** Runs [work] (uploads, server tasks) under the progress bar, as the long flows do; a flow showing it keeps its own. */
    private suspend inline fun <T> progress(activity: FragmentActivity, work: () -> T): T {
        if (ProgressDialogHelper.dialog != null) return work()
        ProgressDialogHelper.show(activity)
        try {
            return work().also { completeProgress() }
        } finally {
            ProgressDialogHelper.dismiss()
        }
    }

    // ---- server tasks ------------------------------------------------------------------------

    private suspend fun runTask(type: String, params: HashMap<String, Any?>): String =
        suspendCoroutine { DocumentHub.getInstance().submitBusinessRequest(ResponseCallback(2, it), type, params) }

    private suspend fun runTaskList(type: String, params: HashMap<String, Any?>): List<String> = try {
        suspendCoroutine<List<*>> { DocumentHub.getInstance().submitBusinessRequest(ResponseCallback(13, it), type, params) }
            .map { it.toString() }
    } catch (e: CancellationException) {
        // The list mode fails without a word; say so, as the other tasks do.
        ToastUtil.show(R.string.lb_operation_failed)
        throw e
    }

    /** Quick conversion of a document to PDF; the PDF's URL. */
    suspend fun convertToPdf(filePath: String, fileExt: String): String {
        val url = uploadFile(filePath, fileExt)
        return runTask(toPdfTask(fileExt), hashMapOf("url" to url))
    }

    private fun toPdfTask(ext: String): String = when (getFileType(ext)) {
        ExportFormat.EXCEL -> "excel2pdf"
        ExportFormat.PPT -> "ppt2pdf"
        ExportFormat.TXT -> "txt2pdf"
        else -> "word2pdf"
    }

    // ---- job records -------------------------------------------------------------------------

    private suspend fun api(path: String, params: HashMap<String, String>): JSONObject =
        suspendCoroutine { BusinessApi.getInstance().api.request(ResponseCallback(6, it), path, params) }

    /** Makes a job (one task per result URL) and returns its id. */
    private suspend fun submitJob(name: String, jobType: Int, tag: ExportFormat, inputUrl: String?, results: List<String>): Int {
        val params = JSONArray()
        val out = JSONArray()
        for (url in results.ifEmpty { listOf("") }) {
            params.put(JSONObject().put("priratra_fileTag", tag.fileTag).put("url", inputUrl ?: url))
            out.put(url)
        }
        val reply = suspendCoroutine<JSONObject> {
            BusinessApi.getInstance().submitJob(name, jobType, params, out, ResponseCallback(6, it))
        }
        // The API layer hands over "data" itself when it is an object (the job).
        return reply.optJSONObject("data")?.optInt("id") ?: reply.optInt("id", reply.optInt("data", -1))
    }

    private suspend fun submitResult(name: String, jobType: Int, inputUrl: String?, results: List<String>): Int {
        val id = submitJob(name, jobType, getFileType(extOf(results.firstOrNull() ?: "")), inputUrl, results)
        EventBus.getInstance().post(JOBS_CHANGED)
        return id
    }

    /** A job record for an uploaded file; its id. */
    suspend fun submitFileTask(name: String, url: String, type: ExportFormat): Int {
        val jobType = when (type) { ExportFormat.PDF -> JOB_PDF; ExportFormat.IMG -> JOB_PICTURE; else -> JOB_IMPORT }
        val id = submitJob(name, jobType, type, url, listOf(url))
        EventBus.getInstance().post(JOBS_CHANGED)
        return id
    }

    suspend fun queryJob(id: Int): JobItemEntity =
        suspendCoroutine { BusinessApi.getInstance().api.request(ReplyCallback(ResponseCallback(3, it), 0), "/jobtask/JobList", hashMapOf("id" to id.toString())) }

    suspend fun loadJobList(param: DocParam): MutableList<JobItemEntity>? {
        val params = hashMapOf("page" to param.page.toString(), "psize" to param.pageSize.toString())
        val list = suspendCoroutine<List<*>> { BusinessApi.getInstance().api.request(ReplyCallback(ResponseCallback(4, it), 0), "/jobtask/JobList", params) }
        val types = param.jobType
        return list.filterIsInstance<JobItemEntity>()
            .filter { types == null || it.jobtype in types }
            .filter { param.fileTag == ExportFormat.ALL || it.tasks.firstOrNull()?.query_data?.optString("priratra_fileTag") == param.fileTag.fileTag }
            .filter { param.title.isEmpty() || it.title.contains(param.title) }
            .toMutableList()
    }

    suspend fun loadTemplateList(param: JobParam): MutableList<JobItemEntity>? {
        val params = hashMapOf(
            "doctype" to param.docType.toString(), "tpltype" to param.tplType.toString(),
            "keyword" to (param.keyword ?: ""), "page" to param.page.toString(), "psize" to param.pageSize.toString()
        )
        val list = suspendCoroutine<List<*>> { BusinessApi.getInstance().api.request(ReplyCallback(ResponseCallback(4, it), 0), "/officetpl/TemplateList", params) }
        return list.filterIsInstance<JobItemEntity>().toMutableList()
    }

    /** Result URLs of a job's tasks. */
    suspend fun fetchJobResultUrls(job: JobItemEntity): Array<String> {
        val fresh = if (job.tasks.isEmpty() && job.id > 0) queryJob(job.id) else job
        val urls = fresh.tasks.map { it.result_url ?: "" }.filter { it.isNotEmpty() }
        return withContext(Dispatchers.IO) { urls.map { savedDocumentUrl(it) } }.toTypedArray()
    }

    /**
     * A document saved in the editor is recorded as a JSON blob {"url": document} (FileUploadManager.uploadAsJson puts
     * those under user_storage/, JobQueryCallback then sets it as the task's result_url); other results are the file.
     */
    private fun savedDocumentUrl(url: String): String {
        if (!url.contains("/user_storage/")) return url
        return try { JSONObject(download(url) ?: return url).optString("url", url) } catch (e: org.json.JSONException) { url }
    }

    /** Editor page URL for the job [docId] (its first result), or null. */
    suspend fun fetchJobResultUrls(docId: String?, action: String): String? {
        val id = docId?.toIntOrNull() ?: return null
        val url = fetchJobResultUrls(queryJob(id)).firstOrNull() ?: return null
        return requestFileAction(url, action)
    }

    suspend fun getJobResultUrl(job: JobItemEntity): Array<String> = fetchJobResultUrls(job)

    /** Text of a text job's result, or null for other jobs. */
    suspend fun extractJobText(job: JobItemEntity): String? {
        val tag = job.tasks.firstOrNull()?.query_data?.optString("priratra_fileTag")
        if (tag != ExportFormat.TXT.fileTag) return null
        val url = fetchJobResultUrls(job).firstOrNull() ?: return null
        return withContext(Dispatchers.IO) { download(url) }
    }

    private val http by lazy { OkHttpClient() }

    private fun download(url: String): String? = try {
        http.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body?.string() else null }
    } catch (e: java.io.IOException) {
        null
    }

    /** The in-app editor page for a document URL ("view" or "edit"). */
    suspend fun requestFileAction(url: String, action: String): String {
        val base = sdk.SdkRegistry.editorBaseUrl
        val host = try { java.net.URL(base).authority } catch (e: Exception) { "" }
        val enc = { s: String -> URLEncoder.encode(s, "UTF-8") }
        return "http://$host/assets/office_editor/editor_inapp.html?env=android&action=${enc(action)}&iseditable=1&" +
            "url=${enc(url)}&filetype=${enc(extOf(url))}&title=${enc(nameOf(url))}&"
    }

    /** Renames a job (input dialog, then /jobtask/UpdateTask with the new file name). */
    suspend fun renameJob(host: FragmentActivity, job: JobItemEntity) {
        val name = showInputDialog(host, R.string.lb_rename, job.title, true, false) ?: throw CancellationException()
        val task = job.tasks.firstOrNull()
        val params = hashMapOf("jobid" to job.id.toString(), "taskid" to (task?.id ?: 0).toString(), "filename" to name)
        api("/jobtask/UpdateTask", params)
        job.title = name
    }

    /** Imports a file (picked when [uri] is null) as a job; its id, or 0 when nothing was picked. */
    suspend fun importFile(host: FragmentActivity, uri: Uri?): Int {
        val source = uri ?: requestStoragePermission(host, 1, *TYPE_DOCUMENTS).firstOrNull()?.fileUri ?: return 0
        val info = app.filepicker.FileUtils.getFileInfoFromUri(source)
        val url = upload(source)
        val name = info?.fileName ?: nameOf(url)
        return submitFileTask(name, url, getFileType(info?.fileExt ?: extOf(url)))
    }

    // ---- conversions -------------------------------------------------------------------------

    /** PDF (picked when [displayAction] is null, else its path or URL) to docx/xlsx/pptx/txt. */
    suspend fun processSelectedFile(activity: FragmentActivity, outputName: String, outputExt: String, displayAction: String?) {
        val (source, name) = input(activity, displayAction) ?: throw CancellationException()
        val type = when (outputExt) {
            "docx" -> "pdf2word"
            "xlsx" -> "pdf2excel"
            "pptx" -> "pdf2ppt"
            else -> "pdf2txt"
        }
        progress(activity) {
            val url = upload(source)
            val result = runTask(type, hashMapOf("url" to url))
            submitResult("$name-$outputName", JOB_FROM_PDF, url, listOf(result))
        }
    }

    /** Word (1), Excel (2), PPT (3) or TXT (8) to PDF: pick a file of [formats], convert. */
    suspend fun convertDocument(activity: FragmentActivity, flowTitle: String, formats: IntArray) {
        val info = requestStoragePermission(activity, 1, *formats).firstOrNull() ?: throw CancellationException()
        val task = when (formats.firstOrNull()) {
            2 -> "excel2pdf"
            3 -> "ppt2pdf"
            8 -> "txt2pdf"
            else -> "word2pdf"
        }
        progress(activity) {
            val url = upload(info.fileUri)
            val result = runTask(task, hashMapOf("url" to url))
            submitResult("${info.fileName}-$flowTitle", JOB_TO_PDF, url, listOf(result))
        }
    }

    /** PDF to images ([flowBusiness] 1) or one long image (2). */
    suspend fun convertFileTo(flowBusiness: Int, activity: FragmentActivity, flowTitle: String, selectFile: String?) {
        val (source, name) = input(activity, selectFile) ?: throw CancellationException()
        progress(activity) {
            val url = upload(source)
            val results = if (flowBusiness == 2) listOf(runTask("pdf2longimg", hashMapOf("url" to url)))
            else runTaskList("pdf2img", hashMapOf("url" to url))
            submitResult("$name-$flowTitle", JOB_IMAGES, url, results)
        }
    }

    suspend fun encryptPdf(activity: FragmentActivity, filePath: String?) =
        passwordTask(activity, filePath, "pdf_encrypt", R.string.btn_pdf_encrypt)

    suspend fun decryptPdf(activity: FragmentActivity, filePath: String?) =
        passwordTask(activity, filePath, "pdf_decrypt", R.string.btn_pdf_decrypt)

    private suspend fun passwordTask(activity: FragmentActivity, filePath: String?, type: String, title: Int) {
        val (source, name) = input(activity, filePath) ?: throw CancellationException()
        var password = showInputDialog(activity, R.string.lb_pdf_password, null, true, true) ?: throw CancellationException()
        if (type == "pdf_decrypt") {
            // A wrong password is told and asked again (as openPdfWithPassword does), on a copy of the file here.
            val file = progress(activity) {
                if (source.scheme?.startsWith("http") == true) withContext(Dispatchers.IO) { fetch(source.toString(), name) }
                else app.pdf.copyToCache(activity, source)
            }
            while (!withContext(Dispatchers.IO) { opens(file, password) }) {
                ToastUtil.show(R.string.lb_password_wrong)
                password = showInputDialog(activity, R.string.lb_pdf_password, null, true, true) ?: throw CancellationException()
            }
        }
        progress(activity) {
            val url = upload(source)
            val result = runTask(type, hashMapOf("url" to url, "password" to password))
            submitResult("$name-${activity.getString(title)}", JOB_PDF, url, listOf(result))
        }
    }

    /** False only when [password] is wrong; a file PDFBox cannot read otherwise is left to the server's task. */
    private fun opens(file: File, password: String): Boolean = try {
        PDDocument.load(file, password).close()
        true
    } catch (e: InvalidPasswordException) {
        false
    } catch (e: java.io.IOException) {
        true
    }

    /** Converts a job's office result to PDF as a new job. */
    suspend fun convertJobToPdf(activity: FragmentActivity, job: JobItemEntity) = progress(activity) {
        val url = fetchJobResultUrls(job).firstOrNull() ?: throw CancellationException()
        val result = runTask(toPdfTask(extOf(url)), hashMapOf("url" to url))
        submitResult(job.title, JOB_TO_PDF, url, listOf(result))
    }

    // ---- OCR ---------------------------------------------------------------------------------

    private suspend fun ocr(activity: FragmentActivity, type: String, title: Int, paths: List<String>) = progress(activity) {
        val urls = ArrayList<String>()
        for (path in paths) urls.add(upload(if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))))
        val result = runTask(type, hashMapOf("urls" to urls.toTypedArray()))
        submitResult(AppContextHolder.context.getString(title), JOB_OCR, urls.first(), listOf(result))
    }

    /**
     * Text of one photo; [flag] true = handwriting, false = printed text (the handwriting entry,
     * MainActivityCallback mode 2, reaches this through OpenPathAction with true; the text entry,
     * mode 3, through OpenPathListAction with false).
     */
    suspend fun restoreText(activity: FragmentActivity, path: String, flag: Boolean) =
        ocr(activity, "ocr_text", if (flag) R.string.lb_ocr_hand else R.string.lb_ocr_text, listOf(path))

    suspend fun restoreWord(activity: FragmentActivity, paths: List<String>) = ocr(activity, "ocr_word", R.string.lb_ocr_word, paths)

    suspend fun restoreExcel(activity: FragmentActivity, paths: List<String>) = ocr(activity, "ocr_excel", R.string.lb_ocr_excel, paths)

    // ---- sharing -----------------------------------------------------------------------------

    /** Shares a file (local path or URL, downloaded first) under [name]; then the stat [statCode]. */
    suspend fun saveTextToFile(statCode: Int, activity: FragmentActivity, path: String, name: String) {
        val file = if (path.startsWith("http")) withContext(Dispatchers.IO) { fetch(path, name) } else File(path)
        share(activity, listOf(file), name)
        DocumentHub.sendStat(statCode)
    }

    private fun share(activity: FragmentActivity, files: List<File>, title: String) {
        val uris = ArrayList(files.map { androidx.core.content.FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", it) })
        val send = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        send.setType(if (uris.size == 1) activity.contentResolver.getType(uris[0]) ?: "*/*" else "*/*")
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, title))
    }

    private fun fetch(url: String, name: String): File {
        val ext = extOf(url)
        val base = name.replace('/', '_').replace('\\', '_').let { if (it.trim('.').isEmpty()) "_$it" else it }
        val file = File(AppContextHolder.context.cacheDir, if (ext.isEmpty()) base else "$base.$ext")
        http.newCall(Request.Builder().url(url).build()).execute().use { reply ->
            if (!reply.isSuccessful) throw java.io.IOException("HTTP ${reply.code}")
            file.outputStream().use { reply.body!!.byteStream().copyTo(it) }
        }
        return file
    }

    /** Shares a job's result files, then the stat [statCode]. */
    suspend fun exportJobText(activity: FragmentActivity, job: JobItemEntity, statCode: Int) {
        val urls = fetchJobResultUrls(job)
        if (urls.isEmpty()) throw CancellationException()
        val files = withContext(Dispatchers.IO) {
            urls.mapIndexed { i, url -> fetch(url, if (urls.size == 1) job.title else "${job.title}-${i + 1}") }
        }
        share(activity, files, job.title)
        DocumentHub.sendStat(statCode)
    }
}
