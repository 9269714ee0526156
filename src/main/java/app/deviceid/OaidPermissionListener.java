package app.deviceid;

import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import callbacks.ConsentCallback;
import config.AppConfig;

import java.util.List;

/**
 * Answer to MdidSdkHelper.requestOAIDPermission: when granted, reads the ids again for the callback.
 */
public final class OaidPermissionListener implements IPermissionCallbackListener {
    public final DeviceIdProvider provider;
    public final ConsentCallback callback;

    public OaidPermissionListener(DeviceIdProvider provider, ConsentCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onGranted(String[] grPermission) {
        AppConfig.log("requestOAIDPermission onGranted");
        provider.permissionGranted = true;
        provider.getDeviceIds(callback);
    }

    @Override
    public void onDenied(List<String> dePermissions) {
        AppConfig.log("requestOAIDPermission onDenied");
    }

    @Override
    public void onAskAgain(List<String> asPermissions) {
        AppConfig.log("requestOAIDPermission onAskAgain");
    }
}
