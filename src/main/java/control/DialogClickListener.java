package control;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.deviceid.DeviceIdProvider;
import callbacks.ConsentCallback;
import config.AppConfig;

/**
 * Kind 8: the result of MdidSdkHelper.InitSdk; keeps the OAID on the provider and hands it to the
 * callback (failure with null when the device gives none).
 */
public final class DialogClickListener implements IIdentifierListener {
    public final DeviceIdProvider provider;
    public final int kind;
    public final ConsentCallback callback;

    public DialogClickListener(DeviceIdProvider provider, int kind, ConsentCallback callback) {
        this.provider = provider;
        this.kind = kind;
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
