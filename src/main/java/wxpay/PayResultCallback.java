package wxpay;

import callback.ResultHandler;
import callbacks.FileCallback;
import wechat.WxPending;

/**
 * A WeChat payment waiting for WXPayEntryActivity (WxHolder.payPending): result code 0 is paid and
 * goes to the callback's onSuccess, any other code to its onFailure.
 */
public final class PayResultCallback extends WxPending implements ResultHandler {
    public final FileCallback callback;

    public PayResultCallback(FileCallback callback, int type) {
        super(null, type);
        this.callback = callback;
        this.handler = this;
    }

    public void onResult(int code) {
        if (code == 0) {
            callback.onSuccess(Boolean.TRUE);
        } else {
            callback.onFailure(code);
        }
    }

    @Override
    public void onFailure(int errCode) {
        onResult(errCode);
    }

    @Override
    public void onSuccess(String result) {
        onResult(0);
    }

    @Override
    public void onError(String message) {
        callback.onFailure(message);
    }
}
