package callback;

import app.excel.flow.VipFragment;
import callbacks.FileCallback;
import toast.ToastUtil;

/**
 * Result of a purchase started on the guide's VIP page (payType 1 Alipay, 2 WeChat): once paid the
 * guide is left for the main screen; a failure is shown as a toast.
 */
public final class PayCallback implements FileCallback {
    public final int payType;
    public final int kind;
    public final VipFragment fragment;

    public PayCallback(int payType, int kind, VipFragment fragment) {
        this.payType = payType;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object value) {
        if (fragment.getGuideActivity() != null) {
            fragment.getGuideActivity().onVipClosed();
        }
    }

    @Override
    public void onFailure(Object reason) {
        ToastUtil.showError(reason);
    }
}
