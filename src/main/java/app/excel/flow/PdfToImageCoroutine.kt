/*
 * After the PDF-to-image feature check passes, opens a BottomMenuDialog offering two entries,
 * image and long image, passed as string resource ids under the "textIds" argument. A failed check
 * shows nothing.
 */
package app.excel.flow

import android.os.Bundle
import app.cache.DocFeatures
import app.convert.FileActions
import app.dialog2.BottomMenuDialog
import com.velritec.excel2.ui.fragment.ToolsFragment
import com.velritec.word.excel.R

internal suspend inline fun pdfToImage(fragment: ToolsFragment) {
    if (!FileActions.checkFeatureAccess(
            fragment.requireActivity(),
            DocFeatures.TYPE_PDF_TO_IMG,
            false
        )
    ) return
    BottomMenuDialog().apply {
        arguments = Bundle().apply {
            putIntArray(
                "textIds",
                intArrayOf(
                    R.string.btn_pdf_to_image,
                    R.string.btn_pdf_to_long_image,
                )
            )
        }
    }.showDialog(
        fragment.requireActivity()
    )
}
