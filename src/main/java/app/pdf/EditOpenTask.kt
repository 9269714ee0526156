/*
 * Resolves the editor's file URL, fetching a job result when none is set; if it still has none, it
 * shows an error toast, stops loading and posts a runnable to the UI. Otherwise it gets the file's
 * byte length by a HEAD request or from disk, attaches the web view and stores the session id. It
 * then builds the display name from the URL's filetype query and opens the document.
 */
package app.pdf

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.widget.LinearLayout
import android.widget.Toast
import com.velritec.excel2.ui.activity.EditActivity
import com.velritec.word.excel.R
import appcontext.AppContextHolder
import toast.ToastUtil
import app.convert.FileActions
import app.docs.DocumentHub
import app.settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class EditOpenTask(
    private val activity: EditActivity
) {
    suspend fun run() {
        if (activity.fileUrl == null) {
            // This runs only when no URL was handed in, and a null result leads to the error path
            // below.
            activity.fileUrl = FileActions.fetchJobResultUrls(activity.docId, "edit")
        }
        if (activity.fileUrl == null) {
            ToastUtil.currentToast?.cancel()
            // On the main thread the toast is built here and kept in ToastUtil.currentToast, so
            // the cancel above can dismiss it next time; other threads go through ToastUtil.show.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                val toast = Toast.makeText(
                    AppContextHolder.context,
                    R.string.errcode_10008,
                    Toast.LENGTH_SHORT
                )
                toast.show()
                ToastUtil.currentToast = toast
            } else {
                ToastUtil.show(R.string.errcode_10008)
            }

            activity.stopLoading()
            activity.runUI(EditActivityRunnable(activity, 0))
            return
        }
        activity.stopLoading() 
        val url = activity.fileUrl!!

        // Remote files are sized with a HEAD request, local ones from disk
        var length: Long = 0
        // A missing or non-numeric Content-Length header, or an IOException, leaves the length at
        // 0.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            val client = OkHttpClient()
            val req = Request.Builder()
                .method("HEAD", null)
                .url(url)
                .build()
            // execute() blocks, so the call runs on the IO dispatcher.
            length = withContext(Dispatchers.IO) {
                try {
                    client.newCall(req).execute().use { response ->
                        response.header("Content-Length")?.toLongOrNull() ?: 0L
                    }
                } catch (e: IOException) {
                    0L
                }
            }
        } else {
            val file = File(url)
            // File.length() gives 0 when the path does not exist.
            length = file.length()
        }

        val binding = activity.binding
        val header = binding.rootView as LinearLayout
        header.addView(activity.webView)
        val editor = AppSettings.editor()
        editor.putInt("edit_id", activity.editId)
        editor.commit()

        var fileType: String? = null
        // A recovered session is "last_open:" + its editor page; the page's own query names the type.
        val uri = Uri.parse(url.removePrefix("last_open:"))
        // For example, a URL ending in ?filetype=docx with fileName Report gives Report.docx;
        // without the parameter the name stays bare.
        fileType = uri.getQueryParameter("filetype")

        val docNameExt = if (fileType == null) {
            activity.fileName
        } else {
            "${activity.fileName}.$fileType"
        }
        if (!activity.docId.isNullOrEmpty()) {
            DocumentHub.notifyDocSaved(docNameExt, activity.docId)
        }
        activity.webView.open(url, length.toInt(), docNameExt)
        activity.webView.isLoaded = true
        // The document type of this session, read back by UnsavedFileRecoveryTask with edit_id.
        AppSettings.editor().putInt("edit_docType", activity.webView.docType).commit()
    }
}
