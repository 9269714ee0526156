/*
 * Robolectric tests that drive the app from its launcher through the guide, the main screen and
 * its Home tab, checking the dialogs and screens that taps and incoming intents lead to. Each test
 * starts activities through open(), which records their controllers in OPENED so that
 * closeScreens() can destroy them after the test. follow() takes the intent a screen just started
 * and builds that activity, so a test walks the app screen by screen. Most tests first log in with
 * guest() and may add jobs with submitJob() before main() starts MainActivity. Because server
 * answers arrive asynchronously, the tests poll with Backend.await until the expected state
 * appears.
 */
package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.velritec.excel2.ui.activity.GuidePageActivity;
import com.velritec.excel2.ui.activity.LauncherActivity;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.excel2.ui.fragment.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.dialog.AlertDialogFragment;
import app.filepicker2.FileChooserDialog;
import app.dialog2.NewFileDialog;
import app.dialog2.PrivacyConfirmDialog;
import app.dialog2.VipDialog;
import app.dialog2.LoginDialog;
import app.settings.AppSettings;
import callbacks.FileCallback;
import event.EventBus;

/** The guide and update prompt, the main screen, the Home tab, opening a job, a new document, a shared file. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Activities this test built; destroyed afterwards so their event listeners leave the app-wide bus. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Runs after every test. It destroys the tracked activities newest first, so a screen goes
     * before the screen that started it. It then empties the list so the next test starts with
     * none, and drains the main looper so work posted during teardown runs now and not inside the
     * next test.
     */
    @After
    public void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> c = OPENED.get(i);
            // A controller whose activity is already destroyed is skipped rather than driven
            // through pause, stop and destroy a second time.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        OPENED.clear();
        idle();
    }

    /**
     * The controller is recorded before setup() runs, so teardown still reaches it if setup
     * throws. setup() takes the activity through create, start and resume, and the idle afterwards
     * lets fragment transactions and dialogs posted during startup finish before the caller looks
     * at the screen.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        OPENED.add(c);
        T activity = c.setup().get();
        idle();
        return activity;
    }

    /** Screens.follow, with the activity tracked. */
    private static <T extends Activity> T follow(Class<T> screen) {
        // Idles first so that a startActivity posted by a click has actually run.
        // getNextStartedActivity consumes that intent from the shadow application's queue, so a
        // later follow or peek only sees screens started after this one.
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Screens.main, with the activities tracked: a later run (consent given), launcher -> MainActivity. */
    private static MainActivity main() {
        Backend.get();
        // With this key set, the launcher moves straight on to MainActivity; without it, the
        // launcher first shows the consent dialog, as the guide test relies on.
        AppSettings.putString(LauncherActivity.KEY_FIRST_IN, "1");
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package's launch intent, the one a tap on the home-screen icon sends, so the
        // launcher starts exactly as declared in the manifest.
        open(LauncherActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return follow(MainActivity.class);
    }

    @Test
    public void guideEndsOnTheVipPageWithServerPricesAndItsCloseOpensTheMainScreen() {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LauncherActivity launcher = open(LauncherActivity.class, launch);
        // No first-in key is set, so the launcher shows the consent dialog, and tapping Agree
        // starts the guide.
        PrivacyConfirmDialog consent = find(launcher.getSupportFragmentManager().getFragments(), PrivacyConfirmDialog.class);
        consent.getDialog().findViewById(R.id.agree).performClick();
        GuidePageActivity guide = follow(GuidePageActivity.class);

        ViewPager2 pager = guide.findViewById(R.id.pager);
        int pages = pager.getAdapter().getItemCount();
        // Taps Next on every page except the last. With N pages that is N-1 taps, which leaves the
        // pager on index N-1, the VIP page. page() idles and looks up the current page again after
        // each tap because the pager's pages are fragments it creates as it moves.
        for (int i = 0; i < pages - 1; i++) {
            page(guide, pager).findViewById(R.id.next).performClick();
            idle();
        }
        assertEquals(pages - 1, pager.getCurrentItem());
        View vip = page(guide, pager);
        // SKUs 301/300/299 of the stand-in: 198 lifetime, 98 a year, 18 a month
        assertTrue(Backend.await(() -> texts(vip).containsAll(List.of("198", "98", "18"))));
        assertTrue(Backend.line("/user/ListSku2").contains("skuids=299,300,301"));

        // Alipay ends as on the VIP dialog (the stand-in answers unpaid: cancelled), before a login and after the one it makes
        AccountManager.getInstance().memberInfo = null;
        // Each round resets the two tap guards and the toast record so that the pay taps are not
        // ignored as repeats and the toast matched is the one this round produced.
        for (int i = 0; i < 2; i++) {
            guard.ActivityGuard.lastPayTime = 0;   // the page's guards against repeated taps
            click.ClickGuard.lastClickTime = 0;
            // Clearing the toast record keeps getTextOfLatestToast from returning the previous
            // round's toast.
            ShadowToast.reset();
            vip.findViewById(R.id.zfb).performClick();
            vip.findViewById(R.id.pay).performClick();
            assertTrue(Backend.await(() -> "用户中途取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        }
        // After the two rounds the account is logged in, left that way by the pay flow.
        assertTrue(AccountManager.getInstance().isLoggedIn());

        // Closing the VIP page starts MainActivity, and the guide finishes itself.
        vip.findViewById(R.id.close).performClick();
        follow(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void newerVersionInTheConfigPromptsAnUpdate() {
        // The try/finally puts version 1 / "1.0.0" back even if an assertion fails, so later tests
        // sharing this backend see no newer version.
        Backend.get().setLatestVersion(101, "1.0.1");
        try {
            // The Application loaded the config before this test set the newer version: load it as a start does.
            AccountManager.getInstance().initConfig();
            AppSettings.putString(LauncherActivity.KEY_FIRST_IN, "1");
            open(LauncherActivity.class, new Intent());
            // The config answer arrives asynchronously; the test waits until the user record
            // carries the version code set above.
            assertTrue(Backend.await(() -> AccountManager.getInstance().user != null
                    && AccountManager.getInstance().user.version.versionCode == 101));
            follow(MainActivity.class);
            // ShadowDialog keeps every dialog shown so far, so the loop keeps the last AppCompat
            // alert dialog, and the test then reads that dialog's message for the version name.
            Dialog prompt = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof androidx.appcompat.app.AlertDialog) {
                    prompt = d;
                }
            }
            assertNotNull("update prompt shown", prompt);
            assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString().contains("1.0.1"));
        } finally {
            Backend.get().setLatestVersion(1, "1.0.0");
        }
    }

    @Test
    public void bottomTabsSwitchScreensThePlusOffersNewFilesAndGuestsGetTheBindTip() {
        // The guest login comes before main() because the bind tip and the login dialog checked
        // next are shown for a guest account.
        guest();
        MainActivity main = main();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.msg_tourist_bind_tip)));
        assertNotNull(find(main.getSupportFragmentManager().getFragments(), LoginDialog.class));

        // Each tab tap is followed by idle() so the navigation has completed before the
        // destination id and the selected states are read.
        main.binding.docTab.performClick();
        idle();
        assertEquals(R.id.docFragment, main.navController.getCurrentDestination().getId());
        assertTrue(main.binding.docIcon.isSelected());
        assertFalse(main.binding.homeIcon.isSelected());
        main.binding.templateTab.performClick();
        idle();
        assertEquals(R.id.templateFragment, main.navController.getCurrentDestination().getId());
        main.binding.mineTab.performClick();
        idle();
        assertEquals(R.id.mineFragment, main.navController.getCurrentDestination().getId());
        assertTrue(main.binding.mineLabel.isSelected());
        main.binding.homeTab.performClick();
        idle();
        assertEquals(R.id.homeFragment, main.navController.getCurrentDestination().getId());
        assertTrue(main.binding.homeIcon.isSelected());

        // The new-file dialog may be shown after a post, so the test waits for it.
        main.binding.add.performClick();
        assertTrue(Backend.await(() -> find(main.getSupportFragmentManager().getFragments(), NewFileDialog.class) != null));
    }

    @Test
    public void anEditorSessionLeftOpenIsOfferedForRecovery() {
        // Stores an editor session id and file name under these keys. When the main screen starts,
        // it asks whether to restore that session, and the dialog's text names the file.
        AppSettings.putString("DocEditorView_SESSION", "sess42");
        AppSettings.putString("DocEditorView_FILENAME_SESSION", "report.docx");
        guest();
        MainActivity main = main();
        assertTrue(Backend.await(() -> find(main.getSupportFragmentManager().getFragments(), AlertDialogFragment.class) != null));
        AlertDialogFragment ask = find(main.getSupportFragmentManager().getFragments(), AlertDialogFragment.class);
        assertTrue(((TextView) ask.requireDialog().findViewById(R.id.txt_des)).getText().toString().contains("report.docx"));
        // Accepting the dialog starts EditActivity with fileUrl set to "last_open:" followed by
        // the session id, so "sess42" gives "last_open:sess42", plus the stored file name.
        ask.requireDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velritec.excel2.ui.activity.EditActivity", editor.getComponent().getClassName());
        assertEquals("last_open:sess42", editor.getStringExtra("fileUrl"));
        assertEquals("report.docx", editor.getStringExtra("fileName"));
    }

    @Test
    public void homeListsTheUsersJobsAndItsButtonsReachTheirScreens() {
        guest();
        // The job is submitted before main(), so the Home tab's first load already includes it.
        submitJob("minutes", "docx");
        MainActivity main = main();
        HomeFragment home = home(main);
        assertTrue(Backend.await(() -> texts(home.binding.recycler).contains("minutes")));
        assertEquals(View.GONE, home.binding.noData.getVisibility());

        // dialogAfterTap dismisses each dialog, so every tap begins with no dialog of its own
        // open. Both the create button and the OCR button show NewFileDialog.
        assertEquals(VipDialog.class, dialogAfterTap(main, home, R.id.btnVip));
        assertEquals(NewFileDialog.class, dialogAfterTap(main, home, R.id.btnCreate));
        assertEquals(FileChooserDialog.class, dialogAfterTap(main, home, R.id.btnImport));
        assertEquals(NewFileDialog.class, dialogAfterTap(main, home, R.id.btnOcr));
        // PDF production is for members: a guest is offered VIP
        assertEquals(VipDialog.class, dialogAfterTap(main, home, R.id.btnPdfProduction));
        home.requireView().findViewById(R.id.btnPdfTools).performClick();
        // Screens.next() returns the intent of the screen the tap started.
        assertEquals("com.velritec.excel2.ui.activity.PdfToolsActivity", Screens.next().getComponent().getClassName());
        home.requireView().findViewById(R.id.btnTemplate).performClick();
        idle();
        assertEquals(R.id.templateFragment, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void homeShowsTheEmptyStateWhenNoJobsCanBeLoaded() {
        // Logs out with no guest login after it, so Home has no user whose jobs it can load and
        // shows the empty view with zero rows.
        AccountManager.getInstance().logout();
        MainActivity main = main();
        HomeFragment home = home(main);
        assertTrue(Backend.await(() -> home.binding.noData.getVisibility() == View.VISIBLE));
        assertEquals(0, home.adapter.getItemCount());
    }

    @Test
    public void tappingAJobOpensTheViewerForTextAndTheEditorForDocuments() {
        guest();
        submitJob("memo", "txt");
        MainActivity main = main();
        HomeFragment home = home(main);
        assertTrue(Backend.await(() -> texts(home.binding.recycler).contains("memo")));
        // A txt job opens ViewActivity, and the job name becomes the title.
        row(home, "memo").performClick();
        Intent viewer = Screens.next();
        assertEquals("com.velritec.excel2.ui.activity.ViewActivity", viewer.getComponent().getClassName());
        assertEquals("memo", viewer.getStringExtra("title"));

        submitJob("plan", "docx");
        // This job is added after Home has loaded. The test posts this event code on the app-wide
        // bus and then waits for "plan" to appear in the list.
        EventBus.getInstance().post(620001);
        assertTrue(Backend.await(() -> texts(home.binding.recycler).contains("plan")));
        row(home, "plan").performClick();
        Intent editor = Screens.next();
        assertEquals("com.velritec.excel2.ui.activity.EditActivity", editor.getComponent().getClassName());
        // submitJob built the result URL as files/stub/plan.docx, so the editor's fileUrl ends
        // with that file name.
        assertTrue(editor.getStringExtra("fileUrl").endsWith("plan.docx"));
    }

    /** New Word, Excel and PPT from the "+" menu each open the editor on that type's new-document URL. */
    @Test
    public void newWordExcelAndPptEachOpenTheEditorOnANewDocument() {
        guest();
        MainActivity main = main();
        int[] buttons = {R.id.btnNewDoc, R.id.btnNewExcel, R.id.btnNewPpt};
        int[] labels = {R.string.lb_new_word, R.string.lb_new_excel, R.string.lb_new_ppt};
        String[] files = {"/new.docx", "/new.xlsx", "/new.pptx"};
        for (int i = 0; i < buttons.length; i++) {
            // Opens the "+" menu again in each round and waits until the dialog is added and its
            // Dialog exists, because requireDialog() below would throw before that.
            main.binding.add.performClick();
            assertTrue(Backend.await(() -> {
                NewFileDialog shown = find(main.getSupportFragmentManager().getFragments(), NewFileDialog.class);
                return shown != null && shown.isAdded() && shown.getDialog() != null;
            }));
            NewFileDialog dialog = find(main.getSupportFragmentManager().getFragments(), NewFileDialog.class);
            dialog.requireDialog().findViewById(buttons[i]).performClick();
            Intent editor = Screens.next();
            assertEquals("com.velritec.excel2.ui.activity.EditActivity", editor.getComponent().getClassName());
            assertEquals(main.getString(labels[i]), editor.getStringExtra("fileName"));
            assertTrue(editor.getStringExtra("fileUrl"), editor.getStringExtra("fileUrl").endsWith(files[i]));
            // The editor is started with jobId -1 for a new document.
            assertEquals(-1, editor.getIntExtra("jobId", 0));
            // Waits until the dialog has left the fragment manager, so that the next round's
            // find() cannot return this round's dialog.
            assertTrue(Backend.await(() -> find(main.getSupportFragmentManager().getFragments(), NewFileDialog.class) == null));
        }
    }

    /** A file another app opens with this app (VIEW) is uploaded, made a job and opened; handling the intent again imports nothing more. */
    @Test
    public void aFileOpenedWithTheAppIsUploadedMadeAJobAndOpened() throws Exception {
        guest();
        MainActivity first = main();
        File file = new File(first.getCacheDir(), "offer.pdf");
        Files.write(file.toPath(), "%PDF-1.4 offer".getBytes());
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf");
        // the manifest offers the main screen to apps that open a document
        assertEquals(MainActivity.class.getName(),
                first.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // Making the intent explicit lets Robolectric build MainActivity from it, as the system
        // would after resolving it.
        view.setClassName(first, MainActivity.class.getName());
        open(MainActivity.class, view);
        // peekNextStartedActivity only looks at the queued start without consuming it, so
        // getNextStartedActivity below still returns it.
        assertTrue(Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // Backend.line returns the logged request line for this path. The job name is the file
        // name without its extension, "offer", and the tag is "pdf".
        String submit = Backend.line("/jobtask/SubmitJob");
        assertTrue(submit, submit.contains(" filename=offer ") && submit.contains("\"priratra_fileTag\":\"pdf\""));
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velritec.excel2.ui.activity.ViewActivity", viewer.getComponent().getClassName());
        assertEquals("offer", viewer.getStringExtra("title"));
        // The file was uploaded with a PUT under a path that holds the current user's id and the
        // file name.
        assertTrue(Backend.get().log().stream().anyMatch(l -> l.contains(" PUT /oss/") && l.contains("/" + uid() + "/offer")));

        // Counts the submits before the recreate. Equal counts afterwards, and no newly started
        // screen, show that handling the same intent again imports nothing more.
        long submits = Backend.get().log().stream().filter(l -> l.contains(" /jobtask/SubmitJob ")).count();
        OPENED.get(OPENED.size() - 1).recreate();   // e.g. the screen turns: the same intent is handled again
        idle();
        assertEquals(submits, Backend.get().log().stream().filter(l -> l.contains(" /jobtask/SubmitJob ")).count());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aFileSharedWithTheAppIsUploadedMadeAJobAndOpened() throws Exception {
        guest();
        MainActivity first = main();
        File file = new File(first.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "hello shared".getBytes());
        // A share carries the file in EXTRA_STREAM, not in the intent's data as the VIEW case
        // does.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // the manifest offers the main screen to apps that share a document
        assertEquals(MainActivity.class.getName(),
                first.getPackageManager().resolveActivity(send, 0).activityInfo.name);
        send.setClassName(first, MainActivity.class.getName());
        open(MainActivity.class, send);
        assertTrue(Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        String submit = Backend.line("/jobtask/SubmitJob");
        // Here too the job name drops the extension, and the tag is "txt".
        assertTrue(submit, submit.contains(" filename=notes ") && submit.contains("\"priratra_fileTag\":\"txt\""));
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velritec.excel2.ui.activity.ViewActivity", viewer.getComponent().getClassName());
        assertEquals("notes", viewer.getStringExtra("title"));
        assertTrue(Backend.get().log().stream().anyMatch(l -> l.contains(" PUT /oss/") && l.contains("/" + uid() + "/notes")));
    }

    /** A picture handed to the app becomes a picture job that opens on its Pictures tab. */
    @Test
    public void aPictureHandedToTheAppOpensOnItsPicturesTab() throws Exception {
        guest();
        MainActivity first = main();
        File file = new File(first.getCacheDir(), "photo.png");
        // Writes a real 40x30 PNG with the JVM's ImageIO, so the shared file decodes as an image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        open(MainActivity.class, new Intent(Intent.ACTION_SEND).setClassName(first, MainActivity.class.getName())
                .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
        assertTrue(Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        String submit = Backend.line("/jobtask/SubmitJob");
        assertTrue(submit, submit.contains(" filename=photo ") && submit.contains("jobtype=51"));
        // follow() consumes the viewer intent and builds the viewer itself, so the label of its
        // first tab can be read.
        Activity viewer = follow(com.velritec.excel2.ui.activity.ViewActivity.class);
        assertEquals(viewer.getString(R.string.btn_picture), ((TextView) viewer.findViewById(R.id.firstTab)).getText().toString());
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static int uid() {
        // The user id of the credential currently held; guest() waits until it is above zero.
        return appcontext.AppContextHolder.credential.uid;
    }

    private static void idle() {
        // Runs every task currently queued on the main looper, so posted UI work completes before
        // the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as a guest (a new device id per test, so a new user with no jobs). */
    private static void guest() {
        Backend.get();
        AccountManager account = AccountManager.getInstance();
        // Logs out first, so the uuid login below creates a fresh guest and not a reuse of the
        // previous test's user.
        account.logout();
        Backend.settle();
        // The callbacks are empty because completion is detected by polling the login state below.
        account.uuidLogin(new FileCallback() {
            @Override
            public void onSuccess(Object value) {
            }

            @Override
            public void onFailure(Object reason) {
            }
        });
        assertTrue(Backend.await(() -> account.isLoggedIn() && uid() > 0));
    }

    /** A finished job of the logged-in user with one result file "name.ext"; its id. */
    private static int submitJob(String name, String ext) {
        // For ("memo", "txt") the URL is the backend base URL followed by files/stub/memo.txt, and
        // the Home row and the opened file take their name from it.
        String url = Backend.get().baseUrl() + "files/stub/" + name + "." + ext;
        JSONArray params = new JSONArray().put(new org.json.JSONObject(java.util.Map.of("priratra_fileTag", ext, "url", url)));
        // Zero means no answer yet. Success stores the server's id and failure stores -1, so the
        // wait below ends either way and a failed submit returns -1.
        AtomicInteger id = new AtomicInteger();
        BusinessApi.getInstance().submitJob(name, 2, params, new JSONArray().put(url), new FileCallback() {
            @Override
            public void onSuccess(Object value) {
                id.set(((JSONObject) value).optInt("id"));
            }

            @Override
            public void onFailure(Object reason) {
                id.set(-1);
            }
        });
        assertTrue(Backend.await(() -> id.get() != 0));
        return id.get();
    }

    private static HomeFragment home(MainActivity main) {
        // The nav host's primary navigation fragment is the fragment currently shown; the cast
        // assumes the Home tab is showing.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View row(HomeFragment home, String title) {
        // Only rows attached to the RecyclerView are searched, so a row scrolled out of view is
        // reported as missing.
        RecyclerView list = (RecyclerView) home.binding.recycler;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps a Home button and returns the class of the dialog it shows (then closes it). */
    private static Class<?> dialogAfterTap(MainActivity main, HomeFragment home, int button) {
        // The snapshot taken before the tap lets the loop tell the dialog the tap opened from
        // fragments already present. The await result is not checked: if no new dialog appears,
        // the loop finds none and returns null, which fails the caller's assertEquals.
        List<Fragment> before = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        home.requireView().findViewById(button).performClick();
        Backend.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && !before.contains(f)));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && !before.contains(f)) {
                ((DialogFragment) f).dismissAllowingStateLoss();
                idle();
                return f.getClass();
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the given type in list order, or null when there is none, so
     * callers can use it both to fetch a fragment and to test whether one is present.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static View page(GuidePageActivity guide, ViewPager2 pager) {
        idle();
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, which by
        // default equals the position, so page 2 is tagged "f2".
        Fragment f = guide.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        assertNotNull("page fragment", f);
        return f.requireView();
    }

    /**
     * Collects the text of every TextView depth first, a parent before its children and children
     * in order. A row holding a title and a date yields both strings.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
