package editor;

import androidx.appcompat.app.AppCompatActivity;

import com.velritec.word.excel.R;

import analytics.Analytics;
import app.dialog.AlertDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.permission.PermissionUtils;
import config.AppConfig;

/**
 * Save progress and refresh prompt of one editor (DocEditorView.webHelper). This is the editor's
 * role (kind 17) of the merged class app.editor.TaskHandler, whose other roles (PDF object copy,
 * image headers, paging and camera state) are library internals that stay out of the build.
 * primary is the DocEditorView; the progress dialog is created once and reused.
 */
public final class TaskHandler {
    public final Object primary;
    public AlertDialogFragment refreshDialog;
    public final ProgressDialogFragment progressDialog;

    public TaskHandler(DocEditorView docEditorView) {
        this.primary = docEditorView;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        this.progressDialog = dialog;
        // docType holds the label resource ("Saving: N%"), errorCode the message after the timeout.
        dialog.docType = R.string.btn_saveing;
        dialog.errorCode = R.string.lb_save_timeout;
    }

    /** Shows the save progress (page script calls arrive off the UI thread). */
    public final void observeSave() {
        AppConfig.runOnUiThread(() -> {
            AppCompatActivity activity = ((DocEditorView) this.primary).activity;
            if (!PermissionUtils.isActivityGone(activity)) {
                this.progressDialog.showDialogWithCallback(activity, new ReloadCallback(this, 1));
            }
        });
    }

    /** Hides the save progress. */
    public final void cancel() {
        AppConfig.runOnUiThread(this.progressDialog::dismissSafely);
    }

    /**
     * The page asks to be reloaded (code = reason): page loading stops and a two-step prompt
     * offers to continue editing (reload) or to exit without saving. Only one prompt is open.
     */
    public final void showRefreshPrompt(int code) {
        Analytics.trackEvent("\u7f16\u8f91\u5668\u5237\u65b0\u63d0\u793a", String.valueOf(code), false);
        DocEditorView docEditorView = (DocEditorView) this.primary;
        AppCompatActivity activity = docEditorView.activity;
        AppConfig.runOnUi(activity, new EditorTask(docEditorView, 1));
        AlertDialogFragment previousDialog = this.refreshDialog;
        if (previousDialog != null) {
            previousDialog.dismissSafely();
        }
        AlertDialogFragment dialog = new AlertDialogFragment(4);
        this.refreshDialog = dialog;
        dialog.title = PermissionUtils.getStringResource(R.string.lb_system_prompt);
        dialog.body = PermissionUtils.getStringResource(R.string.msg_continue_to_edit);
        dialog.okText = PermissionUtils.getStringResource(R.string.btn_continue_edit);
        dialog.cancelText = PermissionUtils.getStringResource(R.string.lb_exit_without_saving);
        // Second step: cancelling asks once more before the unsaved changes are dropped.
        dialog.chained = true;
        dialog.detail = PermissionUtils.getStringResource(R.string.msg_save_discard_tip);
        dialog.confirmLabel = PermissionUtils.getStringResource(R.string.btn_continue_edit);
        dialog.cancelLabel = PermissionUtils.getStringResource(R.string.btn_exit);
        dialog.callback3 = new ReloadCallback(this, 0);
        dialog.showDialog(activity);
    }
}
