/*
 * Starts the app as its launcher intent would and checks two parts of start-up. On the first run,
 * the launcher fills AppContextHolder and shows the privacy consent dialog; agreeing stores the
 * first-run key, starts the guide screen and finishes the launcher. The second test clears the
 * config result that AccountManager holds and points the backend URL at a port that does not
 * answer. It calls initConfig, waits for the okhttp dispatcher to go idle, and restores the URL.
 * It then expects the user to come back through the repeated request.
 */
package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velritec.excel2.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog2.PrivacyConfirmDialog;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import app.settings.AppSettings;
import appcontext.AppContextHolder;

/** The app starts from the manifest's launcher; the first run asks for consent, then goes to the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAsksConsentThenOpensTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Idles the main looper so work posted while the launcher was created, including the
        // consent dialog's fragment transaction, runs before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, AppContextHolder.context);
        assertEquals(100, AppContextHolder.versionCode);
        assertEquals(app.getString(R.string.icp_number), AppContextHolder.icpNumber);

        DialogFragment consent = null;
        // The fragment list can hold other fragments; if there are several PrivacyConfirmDialogs
        // the last one is kept, and null means no consent was shown.
        for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyConfirmDialog) {
                consent = (DialogFragment) f;
            }
        }
        assertNotNull("privacy consent shown on the first run", consent);
        consent.getDialog().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppSettings.contains(LauncherActivity.KEY_FIRST_IN));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velritec.excel2.ui.activity.GuidePageActivity", next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /** Start, error path: when the start's config request fails, the config is asked for again a second later. */
    @Test
    public void failedConfigRequestIsSentAgain() throws InterruptedException {
        String url = Backend.get().baseUrl();
        AccountManager account = AccountManager.getInstance();
        assertTrue(Backend.await(() -> account.user != null));
        // Lets start-up timers run two seconds ahead and settles the backend first, so a late
        // reply from the normal start cannot set user again after it is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Backend.settle();
        okhttp3.Dispatcher calls = BusinessApi.getInstance().api.httpClient.dispatcher();
        account.user = null;
        System.setProperty("backend.url", "http://127.0.0.1:9/");   // nothing answers there
        try {
            account.initConfig();
            // Polls every 20 ms, at most 250 times (about five seconds), until no call is running
            // or queued, so the failed request is over before the URL is put back.
            for (int i = 0; i < 250 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
                Thread.sleep(20);
            }
        } finally {
            System.setProperty("backend.url", url);
        }
        // The failed request must leave user null; only the later retry, now sent to the restored
        // URL, fills it.
        assertEquals(null, account.user);
        assertTrue(Backend.await(() -> account.user != null));
    }
}
