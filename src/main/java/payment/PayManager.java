package payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.ActivityTracker;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velritec.word.excel.R;

import java.util.Map;

import appcontext.AppContextHolder;
import callback.ResultHandler;
import callbacks.FileCallback;
import config.AppConfig;
import wechat.WxHolder;
import wechat.WxPending;

/**
 * Buys a VIP plan (SKU) with Alipay or WeChat Pay. The outcome is read back from the account: after the
 * payment step the user info is fetched again and the callback hears onSuccess(Boolean.TRUE) only when
 * the account is a member then; otherwise onFailure(message). The app names no order endpoint of the
 * backend, so the order text handed to the payment SDK is made here from the SKU; VIP still comes only
 * from a paid order on the server.
 */
public final class PayManager {
    public static final int PAY_ALIPAY = 1;
    public static final int PAY_WECHAT = 2;

    private static PayManager instance;
    /** Status checks made for the current payment. */
    public int attempts;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /** Pays with Alipay from the activity in front. */
    public final void pay(String price, String skuId, FileCallback callback) {
        pay(ActivityTracker.getInstance().currentActivity, PAY_ALIPAY, price, skuId, null, callback);
    }

    /**
     * @param payMethod 1 Alipay, 2 WeChat Pay
     * @param extras    caller's extra data (not sent anywhere)
     */
    public final void pay(final Activity activity, final int payMethod, final String price, final String skuId,
                          Object extras, final FileCallback callback) {
        attempts = 0;
        AccountManager accountManager = AccountManager.getInstance();
        if (!accountManager.isLoggedIn()) {
            // A payment belongs to an account: log in as a guest first.
            accountManager.uuidLogin(new FileCallback() {
                @Override
                public void onSuccess(Object value) {
                    pay(activity, payMethod, price, skuId, extras, callback);
                }

                @Override
                public void onFailure(Object reason) {
                    callback.onFailure(reason);
                }
            });
            return;
        }
        String order = "uid=" + AppContextHolder.credential.uid + "&skuid=" + skuId + "&price=" + price;
        if (payMethod == PAY_WECHAT) {
            payWithWeChat(order, callback);
        } else {
            payWithAlipay(activity, order, callback);
        }
    }

    private void payWithWeChat(String order, final FileCallback callback) {
        if (WxHolder.api == null || !WxHolder.api.isWXAppInstalled()) {
            fail(callback, AppContextHolder.context.getString(R.string.msg_un_install_wx));
            return;
        }
        WxHolder.payPending = new WxPending(new ResultHandler() {
            @Override
            public void onSuccess(String result) {
                checkStatus(callback);
            }

            @Override
            public void onError(String message) {
                fail(callback, AppContextHolder.context.getString(R.string.lb_buy_failed));
            }
        }, 1);
        PayReq req = new PayReq();
        req.appId = WxHolder.appId;
        req.extData = order;
        WxHolder.api.sendReq(req);
    }

    public void payWithAlipay(final Activity activity, final String order, final FileCallback callback) {
        if (activity == null) {
            fail(callback, AppContextHolder.context.getString(R.string.lb_buy_failed));
            return;
        }
        AppConfig.runInBackground(() -> {
            Map<String, String> result = new PayTask(activity).payV2(order, true);
            AppConfig.log("alipay " + result);
            if ("9000".equals(result.get("resultStatus"))) {
                checkStatus(callback);
            } else {
                String memo = result.get("memo");
                fail(callback, memo == null || memo.isEmpty()
                        ? AppContextHolder.context.getString(R.string.lb_buy_failed) : memo);
            }
        });
    }

    /** Reads the account again and reports whether it is a member now. */
    public final void notifyResult(final FileCallback callback) {
        attempts++;
        final AccountManager accountManager = AccountManager.getInstance();
        accountManager.fetchUserInfo(new FileCallback() {
            @Override
            public void onSuccess(Object value) {
                if (accountManager.isMemberValid()) {
                    main.post(() -> callback.onSuccess(Boolean.TRUE));
                } else {
                    fail(callback, AppContextHolder.context.getString(R.string.lb_buy_failed));
                }
            }

            @Override
            public void onFailure(Object reason) {
                fail(callback, reason);
            }
        });
    }

    public final void checkStatus(FileCallback callback) {
        notifyResult(callback);
    }

    public final void queryPayResult(FileCallback callback) {
        notifyResult(callback);
    }

    private void fail(final FileCallback callback, final Object reason) {
        main.post(() -> callback.onFailure(reason));
    }
}
