/*
 * Shows a toast with given text and duration, then stores it in one of two static fields. The kind
 * value picks the field.
 */
package app.util;

import android.widget.Toast;

import appcontext.AppContextHolder;
import runtime.NullChecks;
import toasts.ToastHolder;
import ui.ToastUtil;

public final class ToastTextRunnable implements Runnable {
    public final int duration;
    public final int kind;
    public final String text;

    /**
     * Arguments come in the order text, duration, kind, which differs from the field order.
     */
    public ToastTextRunnable(String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.duration = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.duration;
        String str = this.text;
        switch (i) {
            case 0:
                // Only kind 0 checks that the text is non-null before showing it.
                NullChecks.checkNotNullParameter(str, "$text");
                Toast toast = Toast.makeText(AppContextHolder.context, str, i2);
                toast.show();
                ToastHolder.currentToast = toast;
                return;
            // Every other kind stores the toast in ui.ToastUtil.toast, before show rather than
            // after.
            default:
                (ToastUtil.toast = Toast.makeText(AppContextHolder.context, str, i2)).show();
                return;
        }
    }
}
