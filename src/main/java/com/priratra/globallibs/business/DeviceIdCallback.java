/*
 * Receives an oaid from BusinessApi.loadOaid and reports it with the stored action id; empty
 * values and failures are ignored.
 */
package com.priratra.globallibs.business;

import android.text.TextUtils;
import callbacks.ConsentCallback;

public final class DeviceIdCallback implements ConsentCallback {
    /**
     * Action code passed to reportAction.
     */
    public final int reportId;

    public final BusinessApi owner;

    public DeviceIdCallback(BusinessApi businessApi, int i) {
        this.owner = businessApi;
        this.reportId = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        String oaid = (String) obj;
        if (!TextUtils.isEmpty(oaid)) {
            this.owner.reportAction(this.reportId, oaid, "");
        }
    }

    @Override
    public final void onFailure(Object obj) {
    }
}
