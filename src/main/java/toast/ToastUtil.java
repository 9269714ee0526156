package toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.model.ApiResult;
import appcontext.AppContextHolder;

import com.velritec.word.excel.R;

/**
 * Shows short toasts on the main thread; a new toast replaces the one still on screen.
 */
public final class ToastUtil {
    /** The toast last shown (cancelled when the next one shows). */
    public static Toast currentToast;

    private ToastUtil() {
    }

    public static void show(int resId) {
        show(AppContextHolder.context.getString(resId));
    }

    public static void show(CharSequence text) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        if (currentToast != null) {
            currentToast.cancel();
        }
        Toast toast = Toast.makeText(AppContextHolder.context, text, Toast.LENGTH_SHORT);
        toast.show();
        currentToast = toast;
    }

    /** Shows the text a failure carries (server reply, message, exception), else defaultRes. */
    public static void showError(Object reason, int defaultRes) {
        String text = reasonText(reason);
        if (TextUtils.isEmpty(text)) {
            show(defaultRes);
        } else {
            show(text);
        }
    }

    /** showError with the generic "operation failed" text. */
    public static void showError(Object reason) {
        showError(reason, R.string.lb_operation_failed);
    }

    private static String reasonText(Object reason) {
        if (reason instanceof ApiResult) {
            return ((ApiResult) reason).msg;
        }
        if (reason instanceof Throwable) {
            return ((Throwable) reason).getMessage();
        }
        return reason instanceof CharSequence ? reason.toString() : null;
    }
}
