package app.login;

import android.os.Bundle;

import com.priratra.globallibs.base.BaseDialogFragment;

import app.dialog2.GoogleLoginDialog;
import app.dialog2.LoginDialog;
import config.AppConfig;

/**
 * Builds the login page of this build: the Google / email choice overseas, else the WeChat page
 * (whose "other" entry opens the SMS page). isBind turns both into the bind form.
 */
public final class LoginDialogFactory {
    private LoginDialogFactory() {
    }

    public static BaseDialogFragment create(boolean isBind) {
        BaseDialogFragment dialog = AppConfig.isOverseas() ? new GoogleLoginDialog() : new LoginDialog();
        Bundle args = new Bundle();
        args.putBoolean("isBind", isBind);
        dialog.setArguments(args);
        return dialog;
    }
}
