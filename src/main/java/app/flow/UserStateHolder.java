/*
 * Process-wide holders for the login, paid and VIP flags. Loading the class creates all three as
 * FALSE and fills them at once from AccountManager and WeChatAuthManager. It then registers an
 * AuthActionListener, so each event 103 refreshes them again.
 */
package app.flow;

import app.docs.DocumentHub;
import event.EventBus;
import app.state.FilePickerHost;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.WeChatAuthManager;

public abstract class UserStateHolder {
    /**
     * Defaults to false; while it is false, refreshUserState never calls loadOaid.
     */
    public static boolean loadOnLogin;

    public static final FilePickerHost loginState;

    public static final FilePickerHost paidState;

    public static final FilePickerHost vipState;

    static {
        FilePickerHost filePickerHost = new FilePickerHost(Boolean.FALSE);
        loginState = filePickerHost;
        paidState = new FilePickerHost(Boolean.FALSE);
        vipState = new FilePickerHost(Boolean.FALSE);
        refreshUserState();
        EventBus.getInstance().register(103, new AuthActionListener(0));
    }

    public static void refreshUserState() {
        Boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();
        kotlin.jvm.internal.Intrinsics.checkNotNull(isLoggedIn);
        loginState.setValue(isLoggedIn);
        WeChatAuthManager.getInstance().getClass();
        Boolean isPaidUser = WeChatAuthManager.isPaidUser();
        paidState.setValue(isPaidUser);
        Boolean boolValue = AccountManager.getInstance().isMemberValid();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(boolValue, "isVIP(...)");
        vipState.setValue(boolValue);
        // isLoggedIn was checked for null above, and a null would already have thrown
        // NullPointerException, so unboxing here does not fail. loadOaid(4) runs only for a
        // logged-in user when loadOnLogin is set.
        if (isLoggedIn && loadOnLogin) {
            BusinessApi.getInstance().loadOaid(4);
        }
    }
}
