/*
 * Dialog listener for the phone-binding step that BindPhoneCallback opens; owner.next must be an
 * ActionCallback whose target is a PayManager. Confirm and cancel, for either kind, hand that
 * ActionCallback's next to PayManager.notifyResult, so closing the dialog still reports the
 * payment result. onFailed reports a failure with an empty message only for kind 0 and does
 * nothing for kind 1.
 */
package com.priratra.globallibs.business;

import callbacks.DialogCallback;
import callbacks.FileCallback;

import payment.PayManager;

public final class BindDialogCallback implements DialogCallback
{
    public final BindPhoneCallback owner;
    /**
     * BindPhoneCallback uses 0 for its own login dialog and 1 for a dialog shown through a
     * BaseDialogFragment.
     */
    public final int kind;

    public BindDialogCallback(BindPhoneCallback owner, int i)
    {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onConfirm()
    {
        if (kind == 0)
        {
            PayManager payManager = (PayManager)((ActionCallback)owner.next).target;
            FileCallback dialogcallback = ((ActionCallback)owner.next).next;
            payManager.notifyResult(dialogcallback);
            return;
        } else
        {
            PayManager payManager1 = (PayManager)((ActionCallback)owner.next).target;
            FileCallback dialogcallback1 = ((ActionCallback)owner.next).next;
            payManager1.notifyResult(dialogcallback1);
            return;
        }
    }

    @Override
    public final void onFailed()
    {
        int i = kind;
        switch (i)
        {
            default:
                return;

            case 0: // '\0'
                break;
        }
        ((ActionCallback)owner.next).next.onFailure("");
    }

    @Override
    public final void onCancel()
    {
        int i = kind;
        Object obj = owner.next;
        if (i != 0)
        {
            PayManager payManager = (PayManager)((ActionCallback)owner.next).target;
            FileCallback dialogcallback = ((ActionCallback)owner.next).next;
            payManager.notifyResult(dialogcallback);
        } else
        {
            PayManager payManager1 = (PayManager)((ActionCallback)owner.next).target;
            FileCallback dialogcallback1 = ((ActionCallback)owner.next).next;
            payManager1.notifyResult(dialogcallback1);
        }
    }
}
