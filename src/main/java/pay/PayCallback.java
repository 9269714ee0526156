/*
 * Receives the outcome of a VIP purchase. Success marks the VipDialog held in target to report
 * confirm and dismisses it; failure toasts the reason through ToastUtil.showError with
 * lb_buy_failed.
 */
package pay;

import app.dialog2.VipDialog;
import callbacks.FileCallback;
import com.velritec.word.excel.R;
import toast.ToastUtil;

/**
 * A purchase result: the VipDialog (target) closes reporting confirm; failure shows the reason.
 */
public final class PayCallback implements FileCallback {
    public final int payMethod;
    public final int kind;
    public final Object target;

    public PayCallback(int payMethod, int kind, Object target) {
        this.payMethod = payMethod;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object value) {
        // If target is not a VipDialog, this cast throws ClassCastException.
        VipDialog dialog = (VipDialog) target;
        // The flag is set before dismissSafely, so it is already in place when the dialog is
        // destroyed.
        dialog.confirmOnDestroy = true;
        dialog.dismissSafely();
    }

    @Override
    public void onFailure(Object reason) {
        ToastUtil.showError(reason, R.string.lb_buy_failed);
    }
}
