/*
 * Converts the activity's file, passing 1 and the localized pdf-to-image title, then shows success
 * and opens the result.
 */
package app.pdf

import config.AppConfig
import app.convert.FileActions
import com.velritec.excel2.ui.activity.PdfToolsActivity
import com.velritec.word.excel.R

/**
 * PDF转图片任务
 */
internal suspend fun pdfToImageTask(activity: PdfToolsActivity) {
    val title = AppConfig.getString(R.string.btn_pdf_to_image)
    FileActions.convertFileTo(1, activity, title, activity.fileName)
    FileActions.showSuccessAndOpen(activity)
}
