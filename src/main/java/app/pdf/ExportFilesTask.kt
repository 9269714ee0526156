/*
 * Exports a job's results according to the fileTag stored in its first task's query data. The
 * "img" tag downloads every result URL into the cache and opens the PDF maker with file URIs of
 * those copies. Any other tag is converted to PDF and the result is opened. Each path first checks
 * access to its own feature and returns quietly when access is refused.
 */
package app.pdf

import android.net.Uri
import app.cache.DocFeatures
import app.convert.FileActions
import app.dialog2.ProgressDialogHelper
import app.dialog2.completeProgress
import app.util.SuspendFileUtils as FileUtils
import com.priratra.globallibs.entity.JobItemEntity
import java.io.File

/**
 * 导出文件任务
 */
internal suspend fun exportFilesTask(host: MainActivityBase, entity: JobItemEntity) {
    val fileTag = entity.tasks[0].query_data.optString("priratra_fileTag")
    when (fileTag) {
        "img" -> {
            if (!FileActions.checkFeatureAccess(host, DocFeatures.pdfCreation, false)) {
                return
            }
            ProgressDialogHelper.show(host)
            val fileUrls = FileActions.fetchJobResultUrls(entity)
            val fileUrls2 = ArrayList<Uri>()
            fileUrls.forEachIndexed { index, it ->
                // Each download is named by the current time in milliseconds and its position.
                val fileName = "${System.currentTimeMillis()}_$index"
                val path = FileUtils.downloadToCache(it, fileName)
                fileUrls2.add(Uri.fromFile(File(path)))
            }
            completeProgress()
            openPdfMaker(host, fileUrls2)
        }
        else -> {
            // Tags other than word, excel and ppt fall back to the same doc2pdf feature that word
            // uses.
            val feature = when (fileTag) {
                "word" -> DocFeatures.doc2pdf
                "excel" -> DocFeatures.doc2pdfAlt1
                "ppt" -> DocFeatures.doc2pdfAlt2
                else -> DocFeatures.doc2pdf
            }
            if (!FileActions.checkFeatureAccess(host, feature, false)) {
                return
            }
            FileActions.convertJobToPdf(host, entity)
            FileActions.showSuccessAndOpen(host)
        }
    }
}
