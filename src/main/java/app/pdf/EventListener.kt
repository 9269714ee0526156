/*
 * Reacts to a picker event according to kind. For a MainActivity target, it re-handles the
 * activity's current intent. For a PdfCreationActivity target, it updates the select-all button
 * label from a Bundle carried in the message.
 */
package app.pdf

import android.os.Bundle
import android.os.Message
import event.FilePickerHost
import event.ProgressListener
import com.velritec.excel2.ui.activity.MainActivity
import com.velritec.excel2.ui.activity.PdfCreationActivity
import com.velritec.word.excel.R
import com.priratra.globallibs.base.BaseActivity

// kind 0 serves MainActivity, any other value PdfCreationActivity
class EventListener(val target: BaseActivity, val kind: Int) : ProgressListener {
    /**
     * The target is cast by kind, so it must be a MainActivity when kind is 0 and a
     * PdfCreationActivity otherwise.
     */
    override fun onAction(message: FilePickerHost) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                activity.handleIntent(activity.intent)
            }
            else -> {
                val activity = target as PdfCreationActivity
                message.markHandled()

                // The label changes only for a Bundle payload. Any other obj leaves the button
                // text as it was.
                if ((message.message as Message).obj is Bundle) {
                    message.markHandled()
                    val bundle = (message.message as Message).obj as Bundle
                    if (bundle.getBoolean("isSelectAll")) {
                        activity.binding.btnSelectAll.text = activity.getString(R.string.btn_deselect_all)
                    } else {
                        activity.binding.btnSelectAll.text = activity.getString(R.string.btn_select_all)
                    }
                }
            }
        }
    }
}
