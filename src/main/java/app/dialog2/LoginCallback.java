/*
 * Receives the results of the phone login dialog's network calls; the int given at construction
 * says which call. Action 0 is sending the SMS code, while 1 and any other value are calls that
 * finish the dialog. Every result first dismisses the loading dialog. Failures show a toast. A
 * successful send shows a toast and starts the dialog's countdown, and a successful finishing call
 * goes through notifyDone, which confirms to the dialog's callback and closes the dialog.
 */
package app.dialog2;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import app.context.AppContextHolder;
import app.dialog.LoadingDialog;
import app.listener.DialogCallback;
import app.listener.FileCallback;
import app.media.helper.PermissionHelper;
import app.toast.ToastHolder;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback implements FileCallback {
    public final int action;
    public final PhoneLoginDialog dialog;

    public LoginCallback(PhoneLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // app.listener.FileCallback
    public final void onFailure(Object obj) {
        ToastHolder toastHolder = ToastHolder.instance;
        switch (this.action) {
            case 0:
                LoadingDialog.dismissLater();
                // A failed code send passes the failure object to ToastHolder to show as the
                // reason.
                ToastHolder.showReason(obj);
                return;
            case 1:
                LoadingDialog.dismissLater();
                // The previous toast is cancelled so messages don't pile up. A Toast is built
                // directly only on the main thread; otherwise PermissionHelper gets a Handler on
                // the main looper. A duration of 0 is Toast.LENGTH_SHORT.
                Toast toast = ToastHolder.currentToast;
                if (toast != null) {
                    toast.cancel();
                }
                if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                    Toast makeText = Toast.makeText(AppContextHolder.appContext, (int) R.string.login_bind_failed, 0);
                    makeText.show();
                    ToastHolder.currentToast = makeText;
                    return;
                }
                PermissionHelper.showToast(R.string.login_bind_failed, 0, new Handler(Looper.getMainLooper()));
                return;
            default:
                LoadingDialog.dismissLater();
                // A failed finishing call of any action other than 0 or 1 shows the incorrect
                // account or code message along with the failure object.
                toastHolder.showMessage(R.string.msg_incorrect_account_or_code, obj);
                return;
        }
    }

    /**
     * Both branches do the same thing: dismiss loading, call onConfirm if a callback is set, then
     * dismissSafely. It is reached only from onSuccess for actions other than 0.
     */
    public final void notifyDone() {
        int action = this.action;
        BaseDialogFragment baseDialogFragment = this.dialog;
        switch (action) {
            case 1:
                LoadingDialog.dismissLater();
                int i = PhoneLoginDialog.REQUEST_CODE;
                DialogCallback dialogCallback = baseDialogFragment.callback;
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                baseDialogFragment.dismissSafely();
                return;
            default:
                LoadingDialog.dismissLater();
                int i2 = PhoneLoginDialog.REQUEST_CODE;
                DialogCallback dialogCallback2 = baseDialogFragment.callback;
                if (dialogCallback2 != null) {
                    dialogCallback2.onConfirm();
                }
                baseDialogFragment.dismissSafely();
                return;
        }
    }

    @Override // app.listener.FileCallback
    public final void onSuccess(Object obj) {
        int action = this.action;
        PhoneLoginDialog phoneLoginDialog = this.dialog;
        switch (action) {
            case 0:
                LoadingDialog.dismissLater();
                Toast toast = ToastHolder.currentToast;
                if (toast != null) {
                    toast.cancel();
                }
                if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                    Toast makeText = Toast.makeText(AppContextHolder.appContext, (int) R.string.msg_code_sent, 0);
                    makeText.show();
                    ToastHolder.currentToast = makeText;
                } else {
                    PermissionHelper.showToast(R.string.msg_code_sent, 0, new Handler(Looper.getMainLooper()));
                }
                // The countdown starts only after a successful send, so this callback never starts
                // it after a failed one; a null timer is skipped.
                CountDownTimer countDownTimer = phoneLoginDialog.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.start();
                    return;
                }
                return;
            case 1:
                notifyDone();
                return;
            default:
                notifyDone();
                return;
        }
    }
}
