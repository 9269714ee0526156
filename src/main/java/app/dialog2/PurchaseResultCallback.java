/*
 * Does the same for VipDialog. After a login succeeds, it starts an Alipay-channel payment for the
 * stored sku and price with the stored PayCallback. On failure it shows the error. The sku is
 * captured at construction, so a later product change in the dialog does not alter this payment.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.model.SkuInfo;
import callbacks.FileCallback;
import pay.PayCallback;
import payment.PayManager;
import payment.PayManager;
import toast.ToastUtil;

public final class PurchaseResultCallback implements FileCallback {
    public final VipDialog fragment;
    public final float price;
    public final SkuInfo sku;
    public final PayCallback callback;

    public PurchaseResultCallback(final VipDialog vipDialog, final float price, final SkuInfo sku, final PayCallback callback) {
        this.fragment = vipDialog;
        this.price = price;
        this.sku = sku;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        final VipDialog fragment = this.fragment;
        if (!fragment.isDetached()) {
            PayManager payManager = PayManager.getInstance();
            FragmentActivity activity = fragment.requireActivity();
            String priceText = String.valueOf(this.price);
            // sku must be non-null here. Its id is sent as text, so an id of 12 becomes "12".
            String skuId = String.valueOf(this.sku.id);
            int initFlag = payManager.attempts;
            payManager.pay(activity, PayManager.PAY_ALIPAY, priceText, skuId, null, this.callback);
        }
    }

    @Override
    public final void onFailure(Object obj) {
        ToastUtil.showError(obj);
    }
}
