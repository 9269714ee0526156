/*
 * A Runnable, posted on ProgressDialogHelper's handler, that copies the shared progress value into
 * a ProgressBar; in mode 0 it also raises the value and keeps itself running once a second.
 */
package app.dialog2;

import android.widget.ProgressBar;

public final class ProgressTicker implements Runnable {
    // 0 advances the progress once a second, any other mode only refreshes the bar
    public final int mode;
    public final ProgressBar progressBar;

    public ProgressTicker(ProgressBar progressBar, int i) {
        this.mode = i;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (!ProgressDialogHelper.finished) {
                    ProgressDialogHelper.progress++;
                }
                progressBar.setProgress(ProgressDialogHelper.progress);
                // Reposts the ticker stored in ProgressDialogHelper rather than this instance, and
                // dismiss removes that same stored ticker from the handler.
                ProgressDialogHelper.handler.postDelayed(ProgressDialogHelper.tickTask, 1000);
                break;
            default:
                progressBar.setProgress(ProgressDialogHelper.progress);
                break;
        }
    }
}
