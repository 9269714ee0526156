package app.deviceid;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import callbacks.ConsentCallback;
import config.AppConfig;

/**
 * Result of MdidSdkHelper.InitSdk: keeps the OAID on the provider and hands it to the callback
 * (failure with null when the device gives none).
 */
public final class OaidIdListener implements IIdentifierListener {
    public final DeviceIdProvider provider;
    public final ConsentCallback callback;

    public OaidIdListener(DeviceIdProvider provider, ConsentCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        provider.sdkInitialized = true;
        if (supplier == null || !supplier.isSupported()) {
            AppConfig.log("getDeviceIds: oaid not supported");
            callback.onFailure(null);
            return;
        }
        provider.oaid = supplier.getOAID();
        callback.onSuccess(provider.oaid);
    }
}
