/*
 * Receives the outcome of the EmailLoginDialog's two requests: type 0 for the account-and-code
 * confirmation, and any other type for sending a code. Both paths first dismiss the loading
 * dialog. On success the dialog is either marked confirmed and closed, or its countdown starts. On
 * failure an error toast is shown, with a message picked by type.
 */
package app.dialog2;

import android.os.CountDownTimer;

import app.dialog.LoadingDialog;
import callbacks.FileCallback;
import com.velritec.word.excel.R;
import toast.ToastUtil;

public final class CodeResultCallback implements FileCallback {
    public final EmailLoginDialog fragment;
    public final int type;

    public CodeResultCallback(EmailLoginDialog emailLoginDialog, int i) {
        this.type = i;
        this.fragment = emailLoginDialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                LoadingDialog.dismissLater();
                EmailLoginDialog emailLoginDialog = this.fragment;
                // Set before dismissSafely(), so the flag already reads true while the dialog is
                // being dismissed.
                emailLoginDialog.confirmed = true;
                emailLoginDialog.dismissSafely();
                return;
            default:
                LoadingDialog.dismissLater();
                this.fragment.getActivity();
                ToastUtil.show(R.string.msg_code_sent);
                CountDownTimer countDownTimer = this.fragment.countdown;
                // countdown may be null; the code-sent toast still shows, but no cooldown starts.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
                return;
        }
    }

    @Override
    public final void onFailure(Object obj) {
        switch (this.type) {
            case 0:
                LoadingDialog.dismissLater();
                this.fragment.getActivity();
                ToastUtil.showError(obj, R.string.msg_incorrect_account_or_code);
                return;
            default:
                LoadingDialog.dismissLater();
                this.fragment.getActivity();
                ToastUtil.showError(obj, R.string.lb_operation_failed);
                return;
        }
    }
}
