package app.dialog2;

import app.dialog.LoadingDialog;
import callbacks.ConsentCallback;
import callbacks.DialogCallback;

/**
 * VipDialog's callbacks (the VipDialog kinds of CallbackDispatcher). kind 1: the SKU list load
 * (closes the loading dialog; the VipDialog too when the list could not be loaded). kind 2: the
 * retention dialog's purchase (confirm) closes the VipDialog reporting confirm.
 */
public final class VipDialogCallback implements ConsentCallback, DialogCallback {
    public final int kind;
    public final VipDialog dialog;

    public VipDialogCallback(int kind, VipDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object value) {
        LoadingDialog.dismissLater();
        if (!Boolean.TRUE.equals(value)) {
            dialog.dismissSafely();
        }
    }

    @Override
    public void onFailure(Object reason) {
        onSuccess(Boolean.FALSE);
    }

    @Override
    public void onConfirm() {
        dialog.confirmOnDestroy = true;
        dialog.dismissSafely();
    }
}
