package app.permission;

/** A service entry of the manifest. */
public final class NotificationServiceInfo {
    public String name;
    public String permission;
}
