package app.common;

import com.priratra.globallibs.business.AccountManager;

import callbacks.ConsentCallback;

/**
 * Small callbacks told apart by kind. Kind 4: DeleteAccountActivity.callback (set by the Mine tab);
 * when the deletion request has been received the stored login is cleared, so the app is a guest
 * again.
 */
public final class IndexedCallback implements ConsentCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 4:
                AccountManager.getInstance().logout();
                return;
            default:
        }
    }

    @Override
    public void onFailure(Object reason) {
    }
}
