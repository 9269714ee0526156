/*
 * Receives a permission request's outcome: granted list plus all-granted flag, or the denied list.
 */
package app.permission;

import java.util.ArrayList;

public interface PermissionCallback {
    void onResult(ArrayList<String> granted, boolean allGranted);
    void onDenied(ArrayList<String> denied);
}
