/*
 * Holds one uses-permission manifest entry, filled by PermissionUtils.parseManifest; an absent
 * maxSdkVersion reads as Integer.MAX_VALUE and absent flags read as 0.
 */
package app.permission;

public final class PermissionEntry {
    public String permissionName;
    public int maxSdkVersion;
    public int usesPermissionFlags;
    public static int defaultFlags;
    /** usesPermissionFlags bit "neverForLocation". */
    public static final int NEVER_FOR_LOCATION = 65536;

    static {
        defaultFlags = PermissionUtils.isAtLeastAndroid12() ? 65536 : 65536;
    }

}
