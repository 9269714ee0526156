package com.priratra.globallibs.ui.activities;

import android.os.Bundle;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.AccountManager;
import com.velritec.excel2.ui.activity.LauncherActivity;
import com.velritec.word.excel.R;

import app.dialog.BottomDialogFragment;
import app.dialog.DialogCallbackWrapper;
import app.dialog.DialogConfig;
import app.settings.AppSettings;
import callbacks.DialogCallback;

/**
 * Revoke the privacy consent: a notice and a button; after the confirm sheet the stored consent
 * (LauncherActivity.KEY_FIRST_IN) and the login are cleared and the app closes, so the next start
 * asks for the consent again.
 */
public class RevokePrivacyPolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revoke_privacy);
        findViewById(R.id.revoke_privacy).setOnClickListener(v -> {
            DialogConfig config = new DialogConfig();
            config.callback = new DialogCallbackWrapper(new DialogCallback() {
                @Override
                public void onConfirm() {
                    revoke();
                }
            }, 0);
            config.showTitle = true;
            config.title = getString(R.string.lb_system_prompt);
            config.message = getString(R.string.vip_revoke_privacy_confirm);
            new BottomDialogFragment(config).showDialog(this);
        });
    }

    private void revoke() {
        AppSettings.remove(LauncherActivity.KEY_FIRST_IN);
        AccountManager.getInstance().logout();
        finishAffinity();
    }
}
