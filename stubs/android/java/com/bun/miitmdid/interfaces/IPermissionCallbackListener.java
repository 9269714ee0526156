/* MSA OAID SDK STAND-IN (not the real SDK): only the members this app calls, for builds and tests without the vendor SDK. */
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {
    void onGranted(String[] grPermission);

    void onDenied(List<String> dePermissions);

    void onAskAgain(List<String> asPermissions);
}
