/*
 * Parses the stored URI string, passes the URI through unlockedPdf, and hands the result to the
 * activity's deleteFile.
 */
package app.pdf

import android.net.Uri
import com.velritec.excel2.ui.activity.PdfDeleteActivity

/**
 * 解析 uri 字符串后交给 PdfDeleteActivity 删除文件。
 */
internal class PdfDeleteJob(
    private val activity: PdfDeleteActivity,
    private val uriString: String,
) {
    suspend operator fun invoke() {
        val uri = Uri.parse(uriString)
        activity.deleteFile(unlockedPdf(activity, uri))
    }
}
