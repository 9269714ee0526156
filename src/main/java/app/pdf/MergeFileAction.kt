/*
 * Loads one picked file into the merge screen through PdfMergeActivity.loadFile.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfMergeActivity
import com.priratra.globallibs.file.FileInfo

suspend fun mergeFileAction(activity: PdfMergeActivity, fileInfo: FileInfo) {
    PdfMergeActivity.loadFile(activity, fileInfo)
}
