/*
 * Contract for starting permission requests from an Activity, either directly or behind a dialog,
 * with results reported through PermissionCallback; it can also open the settings screen for given
 * permissions.
 */
package app.permission;

import android.app.Activity;

import java.util.ArrayList;

public interface PermissionRequester {
    void request(Activity activity, ArrayList<String> permissions, ArrayList<String> otherPermissions, boolean flag, PermissionCallback callback);
    void requestWithDialog(Activity activity, ArrayList<String> permissions, ArrayList<String> otherPermissions, boolean flag, PermissionCallback callback);
    void openSettings(Activity activity, ArrayList<String> permissions);
}
