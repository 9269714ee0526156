/*
 * Runs one of two editor actions chosen by mode: mode 0 fully tears down a DocEditorView, and any
 * other mode only stops the current page load. closeEditor always schedules mode 0.
 */
package editor;

import android.os.Looper;

import com.velritec.excel2.ui.activity.EditActivity;

import g7.ActiveChecker;
import app.editor.EditorCallback;

import app.settings.AppSettings;

import app.pdf.EditActivityHolder;
import app.pdf.EditActivityRunnable;

import config.AppConfig;

public final class EditorTask implements Runnable {
    public final int mode;

    public final DocEditorView editor;

    public EditorTask(DocEditorView editorView, int mode) {
        this.mode = mode;
        this.editor = editorView;
    }

    @Override
    public final void run() {
        int i = this.mode;
        DocEditorView docEditorView = this.editor;

        switch (i) {
            case 0:
                // Tear down the editor: notify the activity, clear the stored session and release references
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // The teardown destroys the WebView, which only the UI thread may touch.
                    AppConfig.post(this);
                    break;
                }
                // The activity is told first, while listener is still set; the references are
                // nulled only afterwards.
                EditorCallback editorListener = docEditorView.listener;
                if (editorListener != null) {
                    EditActivityHolder holder = (EditActivityHolder) editorListener;
                    EditActivity editActivity = holder.activity;
                    editActivity.onEditorClosed();
                    editActivity.runUI(new EditActivityRunnable(editActivity, 0));
                }
                AppConfig.log("clearSession");
                AppSettings.remove("DocEditorView_SESSION");
                // The timer is cancelled before the reference is dropped; otherwise it would keep
                // firing with nothing left that could stop it.
                ActiveChecker activeChecker = docEditorView.activeCheck;
                if (activeChecker != null) {
                    activeChecker.cancelTimer();
                }
                docEditorView.pendingCallback = null;
                docEditorView.activeCheck = null;
                docEditorView.activity = null;
                docEditorView.listener = null;
                docEditorView.url = null;
                docEditorView.clientHelper.holder = null;
                // destroy comes last because the WebView must not be used after it.
                docEditorView.destroy();
                break;
            default:
                // Unlike mode 0, this mode does no main-thread check, so the caller must already
                // be on the UI thread.
                docEditorView.stopLoading();
                break;
        }
    }
}
