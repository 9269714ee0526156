package com.velritec.excel2.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velritec.word.excel.R;

/**
 * The launcher: asks for the privacy consent on the first run, then shows the guide once, then the
 * main screen.
 */
public class LauncherActivity extends AppCompatActivity {
    public static final String KEY_FIRST_IN = "mmkv_first_in";
    public static int requestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        if (prefs().getBoolean(KEY_FIRST_IN, true)) {
            showConsent();
        } else {
            enterApp();
        }
    }

    private void showConsent() {
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    /** Called once the user has agreed: the guide on the first run, else the main screen. */
    public void enterApp() {
        boolean firstIn = prefs().getBoolean(KEY_FIRST_IN, true);
        prefs().edit().putBoolean(KEY_FIRST_IN, false).apply();
        startActivity(new Intent().setClassName(this, getPackageName().replace("word.excel", "excel2.ui.activity.") + (firstIn ? "GuidePageActivity" : "MainActivity")));
        finish();
    }
}
