package pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import payment.PayManager;

/**
 * Alipay result slot: the pay thread posts the PayTask result map as message 1001 to handler; the
 * callback stored in callback then hears the outcome. "9000" (paid) is checked against the account
 * through PayManager.checkStatus; any other status reports the memo as the failure.
 */
public final class AliPay {
    public static PayCallback callback;

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PayCallback cb = callback;
            if (msg.what != 1001 || cb == null) {
                return;
            }
            Map<?, ?> result = (Map<?, ?>) msg.obj;
            if ("9000".equals(result.get("resultStatus"))) {
                PayManager.getInstance().checkStatus(cb);
            } else {
                cb.onFailure(result.get("memo"));
            }
        }
    };

    private AliPay() {
    }
}
