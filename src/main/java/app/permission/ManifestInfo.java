package app.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * What PermissionUtils.parseManifest reads from AndroidManifest.xml: b package, c uses-sdk,
 * d uses-permission entries, e application, f activities, g services.
 */
public final class ManifestInfo {
    public String b;
    public sdkinfo.UsesSdkEntry c;
    public List<PermissionEntry> d = new ArrayList<>();
    public appinfo.ApplicationEntry e;
    public List<PipActivityInfo> f = new ArrayList<>();
    public List<NotificationServiceInfo> g = new ArrayList<>();
}
