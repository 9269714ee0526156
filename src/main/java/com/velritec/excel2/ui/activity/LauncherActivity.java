package com.velritec.excel2.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priratra.globallibs.business.AccountManager;
import com.velritec.word.excel.R;

import app.dialog2.PrivacyConfirmDialog;
import app.settings.AppSettings;
import callbacks.DialogCallback;

/**
 * The launcher: asks for the privacy consent on the first run (key "mmkv_first_in"), then shows the
 * guide once, then the main screen.
 */
public class LauncherActivity extends AppCompatActivity {
    public static final String KEY_FIRST_IN = "mmkv_first_in";
    public static int requestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        if (AppSettings.contains(KEY_FIRST_IN)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        PrivacyConfirmDialog dialog = new PrivacyConfirmDialog();
        dialog.setCancelable(false);
        dialog.showDialogWithCallback(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                AppSettings.putString(KEY_FIRST_IN, "1");
                // The SDKs wait for this consent (AccountManager.initConfig checks the key).
                AccountManager.getInstance().initConfig();
                enterApp();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /** After the consent on the first run: the guide, which ends on the main screen. */
    public void enterApp() {
        startActivity(new Intent(this, GuidePageActivity.class));
        finish();
    }
}
