package pay;

import app.dialog2.RetentionDialog;
import app.dialog2.VipDialog;
import callbacks.DialogCallback;
import callbacks.FileCallback;
import com.velritec.word.excel.R;
import toast.ToastUtil;

/**
 * A purchase result. kind 0: VipDialog (target) closes reporting confirm; kind 1: RetentionDialog
 * (target) reports confirm to its callback (the VipDialog) and closes. Failure shows the reason.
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
        if (kind == 1) {
            RetentionDialog dialog = (RetentionDialog) target;
            DialogCallback callback = dialog.callback;
            dialog.callback = null;
            if (callback != null) callback.onConfirm();
            dialog.dismissSafely();
            return;
        }
        VipDialog dialog = (VipDialog) target;
        dialog.confirmOnDestroy = true;
        dialog.dismissSafely();
    }

    @Override
    public void onFailure(Object reason) {
        ToastUtil.showError(reason, R.string.lb_buy_failed);
    }
}
