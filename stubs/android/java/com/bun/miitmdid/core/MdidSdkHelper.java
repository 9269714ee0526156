/* MSA OAID SDK STAND-IN (not the real SDK): only the members this app calls, for builds and tests without the vendor SDK.
 * InitSdk answers at once with a supported supplier whose OAID is a stable id of this install
 * (a name-based UUID of the package and ANDROID_ID); requestOAIDPermission grants at once. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20240101;
    private static boolean certOk;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String pem) {
        certOk = true;
        return true;
    }

    public static void setGlobalTimeout(long timeoutMs) {
    }

    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return true;
                }

                @Override
                public boolean isLimited() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return isGetOAID ? oaid : "";
                }

                @Override
                public String getVAID() {
                    return "";
                }

                @Override
                public String getAAID() {
                    return "";
                }
            });
        }
        return InfoCode.INIT_INFO_RESULT_OK;
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (listener != null) {
            listener.onGranted(new String[]{"com.asus.msa.SupplementaryDID.ACCESS"});
        }
    }
}
