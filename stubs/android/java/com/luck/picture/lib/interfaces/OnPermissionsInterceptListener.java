/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served): only the members the project calls; the gallery hands on to the system picker. */
package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

public interface OnPermissionsInterceptListener {
    void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call);

    boolean hasPermissions(Fragment fragment, String[] permissionArray);
}
