/*
 * Offers to recover a file left unsaved by an unexpected exit, and only once the user is logged
 * in. If the first prompt is declined, a second warning follows. If either prompt is accepted and
 * a session key exists, the editor reopens with the stored edit id and document type. If both are
 * declined, the saved editor session is cleared. Each step is tracked through AppConfig.
 */
package app.pdf

import androidx.lifecycle.lifecycleScope
import config.AppConfig
import kotlinx.coroutines.launch
import app.convert.FileActions
import app.settings.AppSettings
import com.velritec.word.excel.R

class UnsavedFileRecoveryTask(
    private val host: MainActivityBase,
    private val filename: String,
    private val sessionKey: String?
) {
    suspend fun run() {
        AppConfig.track("意外退出弹窗")
        if (!requireLogin(host)) {
            return
        }

        var confirmed = FileActions.showConfirmDialog(
            host,
            host.getString(R.string.msg_unsaved_file_detected, filename),
            host.getString(R.string.lb_system_prompt),
            host.getString(R.string.btn_recovery)
        )

        if (!confirmed) {
            AppConfig.track("意外退出二次确认")
            confirmed = FileActions.showConfirmDialog(
                host,
                host.getString(R.string.btn_unexpected_exit_cancel_warning),
                host.getString(R.string.lb_system_prompt),
                host.getString(R.string.btn_recovery)
            )
        }

        if (confirmed) {
            AppConfig.track("意外退出恢复")
            // Accepting with no session key returns without opening the editor and without
            // clearing the stored session.
            if (sessionKey == null) {
                return
            }
            var editId = AppSettings.getPrefs().getInt("edit_id", 0)
            var docTypeId = AppSettings.getPrefs().getInt("edit_docType", 0)
            // A missing or zero stored edit id is passed as -1, while a stored 42 is passed
            // unchanged.
            if (editId == 0) {
                editId = -1
            }
            openEditor(
                host,
                editId,
                filename,
                sessionKey,
                docTypeId
            )
        } else {
            AppConfig.track("意外退出取消")
            AppConfig.track("clearSession")
            AppSettings.remove("DocEditorView_SESSION")
        }
    }
}

/** Starts the recovery prompt on the main screen's lifecycle scope. */
fun launchUnsavedFileRecovery(host: MainActivityBase, filename: String, sessionKey: String?) =
    host.lifecycleScope.launch { UnsavedFileRecoveryTask(host, filename, sessionKey).run() }
