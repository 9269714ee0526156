package app.pdf

import android.net.Uri
import com.velritec.excel2.ui.activity.PdfOcrActivity

/** Parses the given string as a URI and hands it to the activity. */
internal suspend fun PdfOcrActivity.pdfOcrUri(uriString: String) {
    // Uri.parse does not validate, so a malformed string still reaches processUri.
    val uri = Uri.parse(uriString)
    this.processUri(unlockedPdf(this, uri))
}
