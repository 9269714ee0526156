package app.util

import android.net.Uri
import com.priratra.globallibs.file.FileInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspend face of [FileUtils] for Kotlin callers (`import app.util.SuspendFileUtils as FileUtils`).
 */
object SuspendFileUtils {
    /** A web URL as it is, anything else uploaded; returns the URL. */
    suspend fun resolveUrl(uri: Uri): String =
        suspendCoroutineUninterceptedOrReturn<String> { cont -> FileUtils.resolveUrl(uri, cont) }

    /** Uploads a local uri (web URLs are returned as they are); returns the URL. */
    suspend fun uploadFile(uri: Uri): String = resolveUrl(uri)

    /** Downloads url into the cache as name.ext (ext from the url); returns the path. */
    suspend fun downloadToCache(url: String?, name: String?): String =
        suspendCoroutineUninterceptedOrReturn<String> { cont -> FileUtils.downloadToCache(url, name, cont) }

    fun getFileInfo(path: String?): FileInfo = FileUtils.getFileInfo(path)

    fun getFileInfo2(path: String?): FileInfo = FileUtils.getFileInfo(path)

    fun scanFileInfo(info: FileInfo): Boolean = FileUtils.scanFileInfo(info)
}
