/*
 * Connects a confirm/cancel dialog to a suspended coroutine: each dialog button resumes the stored
 * continuation once with the user's answer. The constructor fixes the continuation, the toast flag
 * and the mode. The two callbacks branch on mode to choose between a Boolean result and a
 * CancellationException failure. Dismissal resumes nothing, so the coroutine stays suspended
 * unless confirm or cancel fires.
 */
package app.convert;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;

import callbacks.DialogCallback;
import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;

import appcontext.AppContextHolder;
import toast.ToastUtil;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single {@link DialogCallback}; confirming always resumes true. On cancel, {@code mode} selects:
 * 0 → cancellation when {@code showToast} is set, otherwise false.
 * other → false, after a login toast when {@code showToast} is set.
 */
public final class CancelCallback implements DialogCallback {

    public final Continuation continuation;
    public final boolean showToast;
    /**
     * Only mode 0 has its own branch; every other value takes the default branch.
     */
    public final int mode;

    public CancelCallback(Continuation continuation, boolean showToast, int mode) {
        this.mode = mode;
        this.continuation = continuation;
        this.showToast = showToast;
    }

    /**
     * Both branches resume true, so mode makes no difference on confirmation.
     */
    @Override
    public final void onConfirm() {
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
                if (showToast) {
                    // createFailure wraps the exception so the waiting coroutine throws instead of
                    // receiving a value; e.g. mode 0 with showToast true makes the await throw
                    // CancellationException.
                    continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
                } else {
                    continuation.resumeWith(Boolean.FALSE);
                }
                return;
            }
            default: {
                if (showToast) {
                    // Any toast already on screen is cancelled first, so repeated cancels do not
                    // queue hints.
                    Toast lastToast = ToastUtil.currentToast;
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    // On the main thread the toast is built and recorded directly; from any other
                    // thread the message goes through ToastUtil.show.
                    if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                        Toast toast = Toast.makeText(AppContextHolder.context, R.string.lb_login_first, Toast.LENGTH_SHORT);
                        toast.show();
                        ToastUtil.currentToast = toast;
                    } else {
                        ToastUtil.show(R.string.lb_login_first);
                    }
                }
                continuation.resumeWith(Boolean.FALSE);
                return;
            }
        }
    }

    /**
     * Dismissal does not resume, so the coroutine keeps waiting for confirm or cancel.
     */
    @Override
    public final void onDismiss() {
    }
}
