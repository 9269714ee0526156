/*
 * Names runtime and special Android permissions as string constants, beside thin static wrappers
 * over PermissionUtils. Because every static String field is read by reflection, each one must
 * hold a permission name. PermissionSdkVersions switches on these same constants to give the API
 * level where each first appeared, and lists four of them as having no manifest entry.
 * checkManifestPermission hands a manifest's registered entries to PermissionUtils for
 * verification, and the isAndroidN methods forward version checks to it.
 */
package app.permission;

import java.util.List;

/**
 * The runtime (dangerous) and special permissions the app may ask for at run time: every static
 * String field is one such name (app.pdf.ExportFileJob reads them by reflection in strict mode).
 */
public final class PermissionChecker {
    /**
     * Only statics are used, so no instance is ever created.
     */
    private PermissionChecker() {
    }

    public static final String SCHEDULE_EXACT_ALARM = "android.permission.SCHEDULE_EXACT_ALARM";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    /**
     * PermissionSdkVersions.UNDECLARED_PERMISSIONS lists this one, along with
     * BIND_NOTIFICATION_LISTENER_SERVICE, BIND_VPN_SERVICE and NOTIFICATION_SERVICE, as having no
     * uses-permission entry. minSdkFor maps it to 26.
     */
    public static final String PICTURE_IN_PICTURE = "android.permission.PICTURE_IN_PICTURE";
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    public static final String ACCESS_NOTIFICATION_POLICY = "android.permission.ACCESS_NOTIFICATION_POLICY";
    public static final String PACKAGE_USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS";
    public static final String BIND_NOTIFICATION_LISTENER_SERVICE = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
    public static final String BIND_VPN_SERVICE = "android.permission.BIND_VPN_SERVICE";
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    /**
     * minSdkFor returns 34 for this name, the highest level it gives any constant.
     */
    public static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
    /**
     * minSdkFor maps this constant and the next five, through READ_MEDIA_AUDIO, to 33.
     */
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final String NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES";
    public static final String BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    /**
     * The three Bluetooth names map to 31 in minSdkFor, as does SCHEDULE_EXACT_ALARM.
     */
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    /**
     * These three map to 29, ACCEPT_HANDOVER to 28, and READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS
     * to 26.
     */
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    public static final String ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";
    public static final String ACCEPT_HANDOVER = "android.permission.ACCEPT_HANDOVER";
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    /**
     * From here down, no constant has a case in minSdkFor, so each one falls to its default of 23.
     */
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    public static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    /**
     * Unlike most values here, this one sits outside the android.permission. namespace, as does
     * GET_INSTALLED_APPS, so compare it by the full string.
     */
    public static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static final String USE_SIP = "android.permission.USE_SIP";
    public static final String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String SEND_SMS = "android.permission.SEND_SMS";
    public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String READ_SMS = "android.permission.READ_SMS";
    public static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    public static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    /** Throws when permission is not registered in the manifest (see PermissionUtils.verifyManifestPermission). */
    @SuppressWarnings("unchecked")
    public static void checkManifestPermission(List<?> registered, String permission, int requiredMaxSdk) {
        // The cast is unchecked because of erasure. A list holding other types passes this line
        // and only fails with ClassCastException when an element is later read as a
        // PermissionEntry.
        PermissionUtils.verifyManifestPermission((List<PermissionEntry>) registered, permission, requiredMaxSdk);
    }

    /**
     * Each isAndroidN method forwards to the matching PermissionUtils check, so the level
     * thresholds live in one place.
     */
    public static boolean isAndroid8() {
        return PermissionUtils.isAtLeastAndroid8();
    }

    public static boolean isAndroid10() {
        return PermissionUtils.isAtLeastAndroid10();
    }

    public static boolean isAndroid11() {
        return PermissionUtils.isAtLeastAndroid11();
    }

    public static boolean isAndroid12() {
        return PermissionUtils.isAtLeastAndroid12();
    }

    public static boolean isAndroid13() {
        return PermissionUtils.isAtLeastAndroid13();
    }
}
