/*
 * Implements a ConsentCallback that, once consent succeeds, either passes the provider's cached
 * OAID straight to the wrapped callback or asks MdidSdkHelper for OAID permission. In the second
 * case a MediaHelper carrying the provider and the wrapped callback is handed to the SDK. Failure
 * is ignored, so nothing reaches the wrapped callback in that case.
 */
package app.deviceid;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.priratra.globallibs.business.DeviceIdCallback;

import app.media.helper.MediaHelper;
import callbacks.ConsentCallback;
import android.text.TextUtils;

import appcontext.AppContextHolder;

public final class OaidRequestTask implements ConsentCallback {
    public final ConsentCallback callback;
    public final DeviceIdProvider owner;

    /**
     * The DeviceIdCallback is stored as a ConsentCallback and later receives either the cached id
     * or the SDK result.
     */
    public OaidRequestTask(DeviceIdProvider deviceIdProvider, DeviceIdCallback deviceIdCallback) {
        this.owner = deviceIdProvider;
        this.callback = deviceIdCallback;
    }

    /**
     * Does nothing, so a failed consent step never notifies the wrapped callback.
     */
    @Override // ConsentCallback
    public final void onFailure(Object obj) {
    }

    @Override // ConsentCallback
    public final void onSuccess(Object obj) {
        // The argument must be a String or null; any other type throws ClassCastException.
        String str = (String) obj;
        DeviceIdProvider deviceIdProvider = this.owner;
        String str2 = deviceIdProvider.oaid;
        // A cached OAID is reused unless it is empty or the all-zero placeholder.
        boolean z = false;
        // TextUtils.isEmpty treats null and an empty string alike, so z stays false for both.
        if (!TextUtils.isEmpty(str2)) {
            z = !(str2 != null && str2.equals("00000000-0000-0000-0000-000000000000"));
        }
        ConsentCallback consentCallback = this.callback;
        if (z) {
            consentCallback.onSuccess(deviceIdProvider.oaid);
        } else {
            // This branch covers a missing or placeholder cached value and leaves the result to
            // the SDK path.
            MdidSdkHelper.requestOAIDPermission(AppContextHolder.context, new MediaHelper(deviceIdProvider, 27, consentCallback));
        }
    }
}
