package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velritec.excel2.ui.activity.LauncherActivity;
import com.velritec.excel2.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.settings.AppSettings;

/** Test helper: starts the app the way its users do and follows the screens it opens. */
final class Screens {
    private Screens() {
    }

    /** A later run (consent given): the launcher opens the main screen. */
    static MainActivity main() {
        Backend.get();
        AppSettings.putString(LauncherActivity.KEY_FIRST_IN, "1");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        return follow(MainActivity.class);
    }

    /**
     * A later run as the app starts it: the consent is stored before the Application's start, so the
     * start (AccountManager.initConfig) also brings up the SDKs (WeChat API, OAID report); then main().
     */
    static MainActivity mainAfterRestart() {
        Backend.get();
        AppSettings.putString(LauncherActivity.KEY_FIRST_IN, "1");
        // A new process: the SDKs are not up yet (the account singleton outlives the test's Application).
        com.priratra.globallibs.business.AccountManager.getInstance().sdkInited = false;
        com.priratra.globallibs.business.AccountManager.getInstance().initConfig();
        return main();
    }

    /** The activity the app asked for last, created and resumed; fails if it is another screen. */
    /** Waits until the app starts a screen and takes the intent it started it with. */
    static Intent next() {
        assertTrue("a screen was started",
                Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T follow(Class<T> screen) {
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
