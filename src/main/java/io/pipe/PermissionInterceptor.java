package io.pipe;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

/**
 * The gallery's permission hook for the PDF-from-photos picks (mode 1 single, 0 multiple): the
 * caller has already asked for the image permission, so this only reports what is granted.
 */
public final class PermissionInterceptor implements OnPermissionsInterceptListener {
    public final int mode;

    public PermissionInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
        call.onCall(permissionArray, hasPermissions(fragment, permissionArray));
    }

    @Override
    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
        for (String permission : permissionArray) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
