/*
 * Confirming the dialog logs the current account out through AccountManager, while dismissing or
 * cancelling it leaves the account unchanged.
 */
package app.excel.flow;

import callbacks.DialogCallback;

import com.priratra.globallibs.business.AccountManager;

/**
 * 退出登录确认框的回调。
 */
public final class LogoutCallback implements DialogCallback {
    @Override
    public final void onConfirm() {
        AccountManager.getInstance().logout();
    }

    @Override
    public final void onDismiss() {}

    @Override
    public final void onCancel() {}
}
