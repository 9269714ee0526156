package app.pdf

import android.content.Context
import android.net.Uri
import app.filepicker.FileUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Copies a picked document (content/file uri) into a new temporary .pdf in the cache; its file. */
suspend fun copyToCache(context: Context, uri: Uri): File = withContext(Dispatchers.IO) {
    val file = FileUtils.createTempCacheFile("pdf")
    context.contentResolver.openInputStream(uri).use { input ->
        requireNotNull(input) { "cannot read $uri" }
        file.outputStream().use { input.copyTo(it) }
    }
    file
}

/** Gson that writes a Uri as its text (FileInfo handed between screens as JSON). */
val uriGson: Gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, object : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter, value: Uri?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(input: JsonReader): Uri? {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }
        return Uri.parse(input.nextString())
    }
}).create()

/** Opens a PDF (content/file uri) for editing with PDFBox. */
suspend fun loadPdf(context: Context, uri: Uri): PDDocument = withContext(Dispatchers.IO) {
    context.contentResolver.openInputStream(uri).use { input ->
        PDDocument.load(requireNotNull(input) { "cannot read $uri" })
    }
}

/**
 * A PDF the platform renderer can show: a locked one is opened with its password (asked through
 * openPdfWithPassword) and saved unlocked to the cache; any other, or one left locked, as it is.
 */
suspend fun unlockedPdf(activity: androidx.fragment.app.FragmentActivity, uri: Uri): Uri = withContext(Dispatchers.IO) {
    val copy = try { copyToCache(activity, uri) } catch (e: java.io.IOException) { return@withContext uri }
    val document = app.util.openPdfWithPassword(copy, null, 0, activity) ?: return@withContext uri
    document.use {
        if (!it.isEncrypted) return@withContext uri
        it.setAllSecurityToBeRemoved(true)
        val file = FileUtils.createTempCacheFile("pdf")
        it.save(file)
        Uri.fromFile(file)
    }
}

/**
 * Shows a PDF's pages in [adapter] (the platform renderer over the file). An unreadable or
 * password-protected file leaves the grid empty, with the read-failure tip.
 */
fun showPages(context: Context, uri: Uri, adapter: app.filelist.PdfPageAdapter) {
    try {
        val descriptor = requireNotNull(context.contentResolver.openFileDescriptor(uri, "r")) { "cannot read $uri" }
        adapter.setRenderer(try { android.graphics.pdf.PdfRenderer(descriptor) } catch (e: Exception) { descriptor.close(); throw e })
    } catch (e: java.io.IOException) {
        toast.ToastUtil.show(com.velritec.word.excel.R.string.lb_failed_to_read)
    } catch (e: SecurityException) {
        toast.ToastUtil.show(com.velritec.word.excel.R.string.lb_failed_to_read)
    }
}

/** The system share sheet for one local file (= FileShare.shareFile / ActionContract.shareFile). */
fun shareFile(activity: android.app.Activity, file: File?) {
    if (file == null) return
    val uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
    val send = android.content.Intent(android.content.Intent.ACTION_SEND)
        .setType(activity.contentResolver.getType(uri) ?: "application/pdf")
        .putExtra(android.content.Intent.EXTRA_STREAM, uri)
        .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(android.content.Intent.createChooser(send, file.name))
}
