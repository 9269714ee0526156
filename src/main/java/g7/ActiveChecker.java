package g7;

import android.app.Activity;

import java.util.Timer;

import config.AppConfig;
import editor.DocEditorView;

/**
 * Watches an editor while its screen is in the background: DocEditorView.onPause sets startTime
 * and schedules an ActiveCheckTask on timer; onResume and the editor teardown call cancelTimer.
 */
public final class ActiveChecker {
    public final Activity activity;
    public final DocEditorView editorView;
    public long startTime;
    public Timer timer;

    public ActiveChecker(Activity activity, DocEditorView editorView) {
        this.activity = activity;
        this.editorView = editorView;
    }

    public final void cancelTimer() {
        if (this.timer != null) {
            AppConfig.log("stopActiveCheck");
            this.timer.cancel();
            this.timer = null;
        }
    }
}
