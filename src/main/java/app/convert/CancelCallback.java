package app.convert;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;

import app.media.helper.ToastPoster;
import l7.DialogCallback;
import u9.Continuation;
import u9.SafeContinuation;

import java.util.concurrent.CancellationException;

import d7.AppContextHolder;
import k1.ToastHolder;
import g3.CoroutineResultUtils;
import g3.Intrinsics;

/**
 * Single {@link DialogCallback}; confirming always resumes true. On cancel, {@code mode} selects:
 * 0 → cancellation when {@code showToast} is set, otherwise false.
 * other → false, after a login toast when {@code showToast} is set.
 */
public final class CancelCallback implements DialogCallback {

    public final Continuation continuation;
    public final boolean showToast;
    public final int mode;

    public CancelCallback(SafeContinuation continuation, boolean showToast, int mode) {
        this.mode = mode;
        this.continuation = continuation;
        this.showToast = showToast;
    }

    @Override
    public final void onConfirm() {
        // Both branches resume true; mode only changes the cancel behaviour.
        switch (mode) {
            case 0: {
                continuation.resumeWith(Boolean.TRUE);
                return;
            }
            default: {
                continuation.resumeWith(Boolean.TRUE);
                return;
            }
        }
    }

    @Override
    public final void onCancel() {
        switch (mode) {
            case 0: {
                // In mode 0 showToast shows nothing; it only picks cancellation over a false
                // result.
                if (showToast) {
                    continuation.resumeWith(CoroutineResultUtils.r(new CancellationException()));
                } else {
                    continuation.resumeWith(Boolean.FALSE);
                }
                return;
            }
            default: {
                if (showToast) {
                    Toast lastToast = ToastHolder.lastToast;
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    // A toast is shown directly only on the main looper; elsewhere it is posted to
                    // the main handler.
                    if (Intrinsics.h(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast toast = Toast.makeText(AppContextHolder.context, R.string.lb_login_first, Toast.LENGTH_SHORT);
                        toast.show();
                        ToastHolder.lastToast = toast;
                    } else {
                        ToastPoster.post(R.string.lb_login_first, 0, new Handler(Looper.getMainLooper()));
                    }
                }
                // Resumes false whether or not the login toast was shown.
                continuation.resumeWith(Boolean.FALSE);
                return;
            }
        }
    }

    /**
     * Dismiss does not resume; the continuation stays suspended unless confirm or cancel also
     * fires.
     */
    @Override
    public final void onDismiss() {
    }
}
