/*
 * Supplies the API level at which each permission in PermissionChecker first exists, together with
 * a list of special permissions that are never declared in the manifest. UNDECLARED_PERMISSIONS is
 * a modifiable ArrayList, so any code holding it can add or remove entries.
 */
package app.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android levels at which the runtime permissions were introduced (app.pdf.ExportFileJob strict
 * checks).
 */
public final class PermissionSdkVersions {
    private PermissionSdkVersions() {
    }

    /** Special permissions that have no uses-permission entry in the manifest. */
    public static final List<String> UNDECLARED_PERMISSIONS = new ArrayList<>(Arrays.asList(
            PermissionChecker.NOTIFICATION_SERVICE,
            PermissionChecker.BIND_NOTIFICATION_LISTENER_SERVICE,
            PermissionChecker.BIND_VPN_SERVICE,
            PermissionChecker.PICTURE_IN_PICTURE));

    /** The first API level that knows permission (23 for the original runtime permissions). */
    public static int minSdkFor(String permission) {
        // A String switch compares with equals, so a null permission throws NullPointerException
        // here. For example, POST_NOTIFICATIONS returns 33, CAMERA has no case and returns 23, and
        // READ_MEDIA_VISUAL_USER_SELECTED returns 34.
        switch (permission) {
            case PermissionChecker.READ_MEDIA_VISUAL_USER_SELECTED:
                return 34;
            case PermissionChecker.POST_NOTIFICATIONS:
            case PermissionChecker.NEARBY_WIFI_DEVICES:
            case PermissionChecker.BODY_SENSORS_BACKGROUND:
            case PermissionChecker.READ_MEDIA_IMAGES:
            case PermissionChecker.READ_MEDIA_VIDEO:
            case PermissionChecker.READ_MEDIA_AUDIO:
                return 33;
            case PermissionChecker.SCHEDULE_EXACT_ALARM:
            case PermissionChecker.BLUETOOTH_SCAN:
            case PermissionChecker.BLUETOOTH_CONNECT:
            case PermissionChecker.BLUETOOTH_ADVERTISE:
                return 31;
            case PermissionChecker.MANAGE_EXTERNAL_STORAGE:
                return 30;
            case PermissionChecker.ACCESS_BACKGROUND_LOCATION:
            case PermissionChecker.ACTIVITY_RECOGNITION:
            case PermissionChecker.ACCESS_MEDIA_LOCATION:
                return 29;
            case PermissionChecker.ACCEPT_HANDOVER:
                return 28;
            case PermissionChecker.REQUEST_INSTALL_PACKAGES:
            case PermissionChecker.PICTURE_IN_PICTURE:
            case PermissionChecker.READ_PHONE_NUMBERS:
            case PermissionChecker.ANSWER_PHONE_CALLS:
                return 26;
            // Any string without a case lands here, whether or not it is a permission name, and
            // gets 23.
            default:
                return 23;
        }
    }
}
