/*
 * Routes taps on the two agreement links of the privacy prompt. Each tap first notifies the
 * PrivacyListener, then asks the shared MediaHelper to open the matching document for the stored
 * activity.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.media.helper.MediaHelper;
import callbacks.PrivacyListener;

public final class AgreementLinkClickListener implements View.OnClickListener {
    public final int mode;
    public final PrivacyListener callback;
    public final Activity activity;

    public AgreementLinkClickListener(int mode, Activity activity, PrivacyListener callback) {
        this.mode = mode;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Activity activity = this.activity;
        PrivacyListener callback = this.callback;
        // Mode 0 opens the privacy policy. Any other value, including the 1 used for the
        // user-agreement link, falls through to the user agreement.
        switch (mode) {
            case 0:
                callback.onPrivacyPolicyClick();
                MediaHelper.getInstance().showPrivacyPolicy(activity);
                break;
            default:
                callback.onUserAgreementClick();
                MediaHelper.getInstance().showUserAgreement(activity);
                break;
        }
    }
}
