package access;

import com.priratra.globallibs.business.AccountManager;

/** Whether the user may go on without the login prompt (logged in). */
public final class AccessCheck {
    private AccessCheck() {
    }

    public static boolean isGranted() {
        return Boolean.TRUE.equals(AccountManager.getInstance().isLoggedIn());
    }
}
