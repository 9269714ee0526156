package docparam;

import java.util.ArrayList;
import java.util.List;

/**
 * A gated feature (app.cache.DocFeatures). group: -1 general, 1 OCR, 3 PDF and conversions.
 * memberOnly: needs a valid membership (VIP); loginOnly: needs a logged-in user.
 * permissions: runtime permissions the feature needs first (empty when none).
 */
public class ExportConfig {
    public final String name;
    public final int group;
    public final boolean memberOnly;
    public final boolean loginOnly;
    public final List<String> permissions;
    public final boolean flag;

    public ExportConfig(String name, int group, boolean memberOnly, boolean loginOnly) {
        this(name, group, memberOnly, loginOnly, new ArrayList<>(), false);
    }

    public ExportConfig(String name, int group, boolean memberOnly, boolean loginOnly, ArrayList<String> permissions, boolean flag) {
        this.name = name;
        this.group = group;
        this.memberOnly = memberOnly;
        this.loginOnly = loginOnly;
        this.permissions = permissions == null ? new ArrayList<>() : permissions;
        this.flag = flag;
    }
}
