@file:JvmName("Screens")

package app.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.convert.FileActions
import docparam.ExportConfig

/*
 * The app's screen openers and the plain login gate. The first commit reaches them through the
 * merged "ToastHolder" helpers (common.ToastHolder.openJob, app.attrs.ToastHolder.openDocument,
 * app.common.ToastHolder.restoreSession, app.ui.ToastHolder.finishExport, ...); each call site is
 * pointed at the function here that does what it asked for.
 */

private const val ACTIVITY_PACKAGE = "com.velritec.excel2.ui.activity."

private fun screen(context: Context, name: String): Intent =
    Intent().setClassName(context, ACTIVITY_PACKAGE + name)

/** Login-only gate (requestAccess / confirmExit / awaitAction): false when the login page offered is cancelled. */
private val LOGIN_ONLY = ExportConfig("login", 0, false, true)

suspend fun requireLogin(activity: FragmentActivity): Boolean =
    FileActions.checkFeatureAccess(activity, LOGIN_ONLY)

/**
 * The web editor. [editId] is the editor-history id (-1 = none), [jobId] the job the document
 * belongs to (-1 = none yet), [url] the document (null: fetched from [docId]).
 */
@JvmOverloads
fun openEditor(
    context: Context,
    editId: Int,
    name: String?,
    url: String?,
    docType: Int = 0,
    jobId: Int = -1,
    docId: String? = null
) {
    val intent = screen(context, "EditActivity")
        .putExtra("editId", editId)
        .putExtra("fileName", name)
        .putExtra("fileUrl", url)
        .putExtra("docType", docType)
        .putExtra("jobId", jobId)
        .putExtra("docId", docId)
    context.startActivity(intent)
}

/** The photo-to-PDF maker, optionally with pictures to start from. */
@JvmOverloads
fun openPdfMaker(context: Context, pictures: List<Uri>? = null) {
    val intent = screen(context, "PdfCreationActivity")
    if (pictures != null) intent.putParcelableArrayListExtra("pictures", ArrayList(pictures))
    context.startActivity(intent)
}

/** The PDF tools screen for one PDF (url or path; null lets each tool pick a file), named [title] (a job's). */
fun openPdfTools(context: Context, file: String?, title: String? = null) {
    context.startActivity(screen(context, "PdfToolsActivity").putExtra("file", file).putExtra("title", title))
}

/** The merge screen, optionally starting with one file (FileInfo as JSON). */
fun openPdfMerge(context: Context, fileInfoJson: String?) {
    context.startActivity(screen(context, "PdfMergeActivity").putExtra("fileInfo", fileInfoJson))
}

/** The page-delete screen for a local PDF uri. */
fun openPdfDelete(context: Context, uri: String) {
    context.startActivity(screen(context, "PdfDeleteActivity").putExtra("uri", uri))
}

/** The page text-extraction screen for a local PDF uri, named [title] (the name its text job takes). */
fun openPdfOcr(context: Context, uri: String, title: String? = null) {
    context.startActivity(screen(context, "PdfOcrActivity").putExtra("uri", uri).putExtra("title", title))
}
