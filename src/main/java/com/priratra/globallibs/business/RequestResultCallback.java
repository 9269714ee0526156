/*
 * Callback that, when an earlier request succeeds, starts a payment for the stored activity, title
 * and content, and on failure shows an error toast.
 */
package com.priratra.globallibs.business;

import com.velritec.word.excel.R;

import androidx.appcompat.app.AppCompatActivity;
import callbacks.FileCallback;
import payment.PayManager;
import toast.ToastUtil;

public final class RequestResultCallback implements FileCallback {

    public final PayManager payHelper;
    public final AppCompatActivity activity;
    public final String title;
    public final String content;
    public final FileCallback callback;
    public final int type;

    public RequestResultCallback(PayManager helper, AppCompatActivity act, String t, String c,
                                 FileCallback cb) {
        payHelper = helper;
        // Always Alipay: the guide's WeChat choice pays without this login step.
        this.type = PayManager.PAY_ALIPAY;
        activity = act;
        title = t;
        content = c;
        callback = cb;
    }

    @Override
    public final void onSuccess(Object result) {
        // Uses the pay type fixed in the constructor; the fifth argument is always null and the
        // result object is not read.
        payHelper.pay(activity, type, title, content,
                null, callback);
    }

    @Override
    public final void onFailure(Object r) {
        // Passes the failure reason to ToastUtil.showError along with the lb_operation_failed
        // string resource.
        ToastUtil.showError(
                r, R.string.lb_operation_failed);
    }
}
