package flags;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Build-time feature switches of the account layer.
 */
public final class FeatureFlags {
    /** Channels that report the OAID for ad attribution (/user/AdUpload) and load the MSA library. */
    public static final Set<String> supportedChannels = Collections.unmodifiableSet(new HashSet<>(java.util.Arrays.asList("official")));
    /** A new (not returning) login reports OAID action 4. */
    public static boolean adReportEnabled = true;
    /** Third-party SDKs start only after the privacy consent (key "mmkv_first_in"). */
    public static boolean requireFirstInConsent = true;
    /** Editor version sent with /user/GetUInfo ("editor"). */
    public static int editorId = 1;
    /** Debug switch: bind requests ask the server to drop the old account (resetoldaccount=100). Off. */
    public static boolean resetOldAccount = false;

    private FeatureFlags() {
    }
}
