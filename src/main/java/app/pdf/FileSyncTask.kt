/*
 * Asks the shared DocumentHub to run a file_sync business request for the URL and suspends until
 * the ResponseCallback resumes with the path string. The request names its target with the current
 * time in milliseconds plus the given extension, such as <millis>.pdf.
 */
package app.pdf

import app.docs.DocumentHub
import app.convert.ResponseCallback
import kotlin.coroutines.suspendCoroutine

class FileSyncTask(
    private val url: String,
    private val fileExt: String
) {
    suspend fun run(): String? {
        val cachePath = suspendCoroutine<String> { cont ->
            // The shared hub is created on first use
            if (DocumentHub.instance == null) {
                DocumentHub.instance = DocumentHub()
            }
            val hub = DocumentHub.instance
            val filename = "${System.currentTimeMillis()}.$fileExt"
            val callback = ResponseCallback(2, cont)
            val body = HashMap<String, String>()
            body["url"] = url
            body["filename"] = filename
            hub.submitBusinessRequest(callback, "file_sync", body)
        }
        return cachePath
    }
}
