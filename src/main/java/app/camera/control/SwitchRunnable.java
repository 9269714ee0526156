/*
 * Shows the new-version alert when run: the message carries the version name, the negative button
 * only closes it, and the positive button opens the download address with an ACTION_VIEW intent.
 */
package app.camera.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.velritec.word.excel.R;

/**
 * The update prompt posted by MainActivityBase when the server reports a newer version: shows the
 * version name and, on "update", opens the download address.
 */
public final class SwitchRunnable implements Runnable {
    public final Activity activity;
    public final String versionName;
    public final String downloadUrl;

    public SwitchRunnable(Activity activity, String versionName, String downloadUrl) {
        this.activity = activity;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        // Skips the dialog once the activity is finishing or destroyed, since showing a window on
        // a dead activity can throw.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.lb_new_version)
                .setMessage(activity.getString(R.string.msg_new_version, versionName))
                .setNegativeButton(R.string.btn_update_later, null)
                .setPositiveButton(R.string.btn_update_now, (dialog, which) -> {
                    // With a null or empty address the update button only dismisses the dialog;
                    // otherwise the system picks an app to view the address.
                    if (downloadUrl != null && !downloadUrl.isEmpty()) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .show();
    }
}
