/*
 * Event listener tied to user state. actionType 0 reloads the shared flags in UserStateHolder. Any
 * other value shows the lb_auth_failed toast only when WeChatAuthManager.isPaidUser() returns
 * true, and otherwise does nothing. UserStateHolder registers type 0 for event 103.
 */
package app.flow;

import com.velritec.word.excel.R;

import event.FilePickerHost;
import event.ProgressListener;
import toast.ToastUtil;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.WeChatAuthManager;

public final class AuthActionListener implements ProgressListener {
    public final int actionType;

    public AuthActionListener(int i) {
        this.actionType = i;
    }

    @Override
    public final void onAction(FilePickerHost filePickerHost) {
        switch (this.actionType) {
            case 0:
                // Throws NullPointerException on a null host, even though the host is not used
                // after this check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePickerHost, "it");
                UserStateHolder.refreshUserState();
                return;
            default:
                int defaultState = BaseActivity.DEFAULT_STATE;
                WeChatAuthManager.getInstance().getClass();
                if (WeChatAuthManager.isPaidUser()) {
                    ToastUtil.show(R.string.lb_auth_failed);
                    return;
                }
                return;
        }
    }
}
