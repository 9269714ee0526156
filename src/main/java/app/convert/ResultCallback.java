/*
 * Resumes a waiting coroutine from several callback interfaces in one object. Permission results
 * resume a Boolean, text confirmation a String, list completion a List, and consent success the
 * payload itself. Failure paths show a toast and fail the coroutine with CancellationException, so
 * the suspending caller gets an exception rather than a value. A continuation accepts a single
 * resume, so only one of these callbacks may fire per instance.
 */
package app.convert;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import app.dialog.FilePickerDialog;
import app.permission.PermissionCallback;
import callbacks.ConsentCallback;
import app.request.PendingRequest;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import appcontext.AppContextHolder;
import toast.ToastUtil;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** Wraps a {@link Continuation} as the consent/permission/progress/pending callbacks. */
public final class ResultCallback implements PermissionCallback, PendingRequest, ConsentCallback {

    public final Continuation continuation;

    public ResultCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    public void onConfirm(Object result) {
        // The cast throws if the result is not a String.
        String value = (String) result;
        continuation.resumeWith(value);
    }

    public void onCancel(Object result) {
        // The argument is ignored; cancel always resumes null.
        continuation.resumeWith(null);
    }

    @Override
    public void onResult(ArrayList result, boolean flag) {
        // The permission list is ignored; only the flag decides the Boolean.
        Boolean value = flag;
        continuation.resumeWith(value);
    }

    @Override
    public void onDenied(ArrayList result) {
        // Denial resumes false whichever permissions are listed.
        Boolean value = Boolean.FALSE;
        continuation.resumeWith(value);
    }

    @Override
    public void onPermissionResult(boolean t) {
        Boolean value = t;
        continuation.resumeWith(value);
    }

    @Override
    public void onFailure(Object message) {
        // Any earlier toast is cancelled before the upload-failed toast, so toasts do not stack.
        Toast lastToast = ToastUtil.currentToast;
        if (lastToast != null) {
            lastToast.cancel();
        }
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            Toast toast = Toast.makeText(AppContextHolder.context, R.string.lb_upload_failed, Toast.LENGTH_SHORT);
            toast.show();
            ToastUtil.currentToast = toast;
        } else {
            ToastUtil.show(R.string.lb_upload_failed);
        }
        // Failing with CancellationException makes the suspended caller throw once the toast is
        // up.
        continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
    }

    public void onProgress(float percent) {
        // No-op: progress is not surfaced to the user.
    }

    public void finishWithList(List result) {
        // Dismiss and clear the tracked dialog before resuming.
        BaseDialogFragment dialog = FilePickerDialog.instance;
        if (dialog != null) {
            dialog.dismissSafely();
            FilePickerDialog.instance = null;
        }
        // A null list becomes an empty list, so this path never resumes null.
        if (result == null) {
            continuation.resumeWith(Collections.emptyList());
            return;
        }
        continuation.resumeWith(result);
    }

    @Override
    public void onSuccess(Object message) {
        // A null payload counts as an error: toast, then cancellation. Any non-null message passes
        // through unchanged.
        if (message == null) {
            Toast lastToast = ToastUtil.currentToast;
            if (lastToast != null) {
                lastToast.cancel();
            }
            if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                Toast toast = Toast.makeText(AppContextHolder.context, R.string.errcode_10008, Toast.LENGTH_SHORT);
                toast.show();
                ToastUtil.currentToast = toast;
            } else {
                ToastUtil.show(R.string.errcode_10008);
            }
            continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
            return;
        }
        continuation.resumeWith(message);
    }
}
