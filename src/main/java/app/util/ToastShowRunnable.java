/*
 * Shows a toast from a string resource and records it in ToastUtil.currentToast.
 */
package app.util;

import android.widget.Toast;

import appcontext.AppContextHolder;
import toast.ToastUtil;

public final class ToastShowRunnable implements Runnable {
    public final int duration;
    public final int messageRes;

    public ToastShowRunnable(int messageRes, int duration) {
        this.messageRes = messageRes;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Toast toast = Toast.makeText(AppContextHolder.context, messageRes, duration);
        toast.show();
        // Stored after show so that other code can later reach the toast that is now visible.
        ToastUtil.currentToast = toast;
    }
}
