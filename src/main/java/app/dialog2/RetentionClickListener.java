/*
 * Handles the RetentionDialog's clicks by kind: 0 closes it, 1 and 2 pick a pay method and refresh
 * the two method rows, and any other kind starts payment. Payment reads the dialog's sku and
 * payMethod. For method 1, when no account is signed in, it logs in first and leaves the payment
 * to PayResultCallback, which runs after login.
 */
package app.dialog2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.u3_2;
import androidx.fragment.app.FragmentActivity;

import config.AppConfig;
import app.flow.ResultCallback;
import app.model.SkuInfo;
import androidx.fragment.app.FragmentActivity;
import com.priratra.globallibs.business.AccountManager;
import androidx.fragment.app.FragmentActivity;
import payment.PayManager;

public final class RetentionClickListener implements View.OnClickListener {
    public final int clickType;
    public final RetentionDialog dialog;

    public RetentionClickListener(RetentionDialog retentionDialog, int i) {
        this.clickType = i;
        this.dialog = retentionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                int i = RetentionDialog.KEY;
                this.dialog.dismissSafely();
                return;
            case 1:
                int i2 = RetentionDialog.KEY;
                this.dialog.payMethod = 2;
                // Each row's selected state is recomputed from payMethod, so after kind 1 the row
                // tied to method 2 is selected and the other is cleared.
                u3_2 binding = this.dialog.binding;
                ((LinearLayout) binding.g).setSelected(this.dialog.payMethod == 2);
                u3_2 binding2 = this.dialog.binding;
                ((LinearLayout) binding2.b).setSelected(this.dialog.payMethod == 1);
                return;
            case 2:
                int i3 = RetentionDialog.KEY;
                this.dialog.payMethod = 1;
                u3_2 binding3 = this.dialog.binding;
                ((LinearLayout) binding3.g).setSelected(this.dialog.payMethod == 2);
                u3_2 binding4 = this.dialog.binding;
                ((LinearLayout) binding4.b).setSelected(this.dialog.payMethod == 1);
                return;
            default:
                int i4 = RetentionDialog.KEY;
                // Records a tracking event before any payment attempt.
                AppConfig.track("挽留支付点击");
                SkuInfo skuInfo = this.dialog.sku;
                // Kind 4 ties the outcome to this dialog. The same callback is either passed
                // through the login or used directly.
                ResultCallback callback = new ResultCallback(4, this.dialog);
                int payMethod = this.dialog.payMethod;
                float price = skuInfo.realPrice;
                // Method 1 pays through PayManager.PAY_ALIPAY and needs a logged-in account. Other
                // methods pass payMethod itself as the channel and skip the login check.
                if (payMethod == 1) {
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        // Login is asynchronous, and PayResultCallback starts the payment only if
                        // the login succeeds.
                        AccountManager.getInstance().uuidLogin(new PayResultCallback(this.dialog, price, callback));
                    } else {
                        PayManager payManager = PayManager.getInstance();
                        FragmentActivity activity = this.dialog.requireActivity();
                        String priceText = String.valueOf(price);
                        String skuId = String.valueOf(this.dialog.sku.id);
                        int initFlag = payManager.attempts;
                        payManager.pay(activity, PayManager.PAY_ALIPAY, priceText, skuId, null, callback);
                    }
                } else {
                    PayManager payManager = PayManager.getInstance();
                    FragmentActivity activity = this.dialog.requireActivity();
                    String priceText = String.valueOf(price);
                    String skuId = String.valueOf(this.dialog.sku.id);
                    payManager.pay(activity, payMethod, priceText, skuId, null, callback);
                }
                return;
        }
    }
}
