/*
 * Continues a RetentionDialog purchase once the login it waited on succeeds. On success it starts
 * an Alipay-channel payment for the dialog's sku at the given price and hands the ResultCallback
 * to PayManager. On failure it only shows the error.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.flow.ResultCallback;
import callbacks.FileCallback;
import payment.PayManager;
import payment.PayManager;
import toast.ToastUtil;

public final class PayResultCallback implements FileCallback {
    public final RetentionDialog fragment;
    public final float price;
    public final ResultCallback callback;

    public PayResultCallback(final RetentionDialog retentionDialog, final float f, final ResultCallback callback) {
        this.fragment = retentionDialog;
        this.price = f;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        final RetentionDialog retentionDialog = this.fragment;
        // Payment starts only while the dialog is not detached, because requireActivity() needs a
        // host activity.
        if (!retentionDialog.isDetached()) {
            PayManager payManager = PayManager.getInstance();
            FragmentActivity activity = retentionDialog.requireActivity();
            // The price is sent as text, so 19.9f becomes "19.9".
            String priceText = String.valueOf(this.price);
            String skuId = String.valueOf(retentionDialog.sku.id);
            int initFlag = payManager.attempts;
            payManager.pay(activity, PayManager.PAY_ALIPAY, priceText, skuId, null, this.callback);
        }
    }

    @Override
    public final void onFailure(Object obj) {
        ToastUtil.showError(obj);
    }
}
