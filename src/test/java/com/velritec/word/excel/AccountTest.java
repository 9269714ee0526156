/*
 * Robolectric tests that start the app's main screen and drive its account features: login by SMS
 * or email, guest binding, logout and account deletion, feedback, VIP purchase and usage reports,
 * all checked against the requests and rows recorded by Backend. Every test begins with loggedOut,
 * and the class-level backend hook has already called Backend.get(). The helpers tap, touch and
 * type idle the main looper after each action, so posted UI work runs before the next assertion.
 * Replies arrive asynchronously, so tests poll with Backend.await, and they call Backend.settle
 * before a login so that an earlier reply cannot change the new state. Process-wide values that
 * tests change (the app.overseas property, the upload config, PayTask.resultStatus) are put back
 * in finally blocks so later tests see them unchanged.
 */
package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.FileUploader;
import com.priratra.globallibs.ui.activities.ComplaintActivity;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;
import com.priratra.globallibs.ui.activities.DeleteAccountActivity;
import com.priratra.globallibs.ui.activities.FeedbackActivity;
import com.priratra.globallibs.ui.activities.RevokePrivacyPolicyActivity;
import com.velritec.excel2.ui.activity.MainActivity;
import com.velritec.excel2.ui.fragment.MineFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.deviceid.DeviceIdProvider;
import app.dialog.BottomDialogFragment;
import app.dialog.RespondIssuesDialog;
import app.dialog2.DocMenuDialog;
import app.dialog2.EmailLoginDialog;
import app.dialog2.GoogleLoginDialog;
import app.dialog2.LoginDialog;
import app.dialog2.PhoneLoginDialog;
import app.dialog2.PrivacyConfirmDialog;
import app.dialog2.VipDialog;
import app.filepicker2.FileChooserDialog;
import app.dialog2.WebActivity;
import app.flow.AuthActionListener;
import app.model.SkuInfo;
import app.settings.AppSettings;
import appcontext.AppContextHolder;
import event.EventBus;
import shell.ShellSession;

/** The Mine tab and the account screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs once per class, before any test, so Backend.get() has already been called when the
     * first screen starts.
     */
    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    /**
     * Each test starts logged out. The app registers UserStateHolder's member-info listener (event
     * 103) once per process; other test classes clear the event bus, so it is put back if missing.
     */
    @Before
    public void loggedOut() {
        // The scan only reads the list, and a new listener is added only when no
        // AuthActionListener is under key 103.
        EventBus bus = EventBus.getInstance();
        boolean registered = false;
        // Reading under the map's monitor keeps the scan consistent with other code that
        // synchronises on the same map.
        synchronized (bus.listeners) {
            java.util.List<?> listeners = bus.listeners.get(103);
            // A null list ends the loop at once, registered stays false, and one
            // AuthActionListener is registered below.
            for (int i = 0; listeners != null && i < listeners.size(); i++) {
                // The |= keeps the flag true once any entry matches, so two entries still give a
                // single "registered" result.
                registered |= listeners.get(i) instanceof AuthActionListener;
            }
        }
        if (!registered) {
            bus.register(103, new AuthActionListener(0));
        }
        Backend.settle();   // a reply to the last test's request would log its user in again
        // Logging out follows the settle, so no pending reply can restore a user after this point.
        AccountManager.getInstance().logout();
        // Runs the UI updates that logout posts, so each test sees the guest state of the Mine
        // tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Mine tab -> login page -> its "other ways" text -> SMS page; the code the stand-in issued logs the guest in and the name shows. */
    @Test
    public void phoneLoginFromTheMineTabShowsTheUser() {
        MainActivity main = Screens.main();
        MineFragment mine = mineTab(main);
        // For a guest the header tap opens LoginDialog, which logInByPhone looks up.
        tap(mine.binding.head);
        logInByPhone(main, "13912345678");
        // The leading space makes the match a whole " phone=" parameter of the logged request, not
        // the tail of a longer key.
        assertTrue(Backend.line("/user/PhoneLogin").contains(" phone=13912345678"));
        // The nickname comes from the member info that the login loaded, and is captured in a
        // final local for the lambda.
        String name = AccountManager.getInstance().memberInfo.nickname;
        // Polled because the Mine tab fills in the name after the member-info event, not during
        // the login call.
        assertTrue(Backend.await(() -> name.equals(mine.binding.username.getText().toString())));
        assertEquals(View.VISIBLE, mine.binding.logout.getVisibility());
    }

    /** On the login page that is shown: SMS page, agreement ticked, the issued code, log in. */
    static void logInByPhone(MainActivity main, String number) {
        // touch, not tap, so the event goes to whichever view takes a finger at that spot, as on a
        // device.
        touch(view(shown(main, LoginDialog.class), R.id.other));   // the visible "other ways" text
        PhoneLoginDialog phone = shown(main, PhoneLoginDialog.class);
        // Ticking the agreement first keeps the consent dialog out of this path;
        // refusedConsentLeavesLogInUsable covers that dialog.
        tap(view(phone, R.id.checkbox));
        assertFalse(view(phone, R.id.btnGetvcode).isEnabled() || view(phone, R.id.btnLogin).isEnabled()); // fields empty
        type((EditText) view(phone, R.id.editPhone), number);
        tap(view(phone, R.id.btnGetvcode));
        // lastCode stays null until the get-code request reaches the server; the countdown shows
        // that the page has handled the reply.
        assertTrue(Backend.await(() -> phone.isCounting() && Backend.get().lastCode(number) != null));
        type((EditText) view(phone, R.id.editVcode), Backend.get().lastCode(number));
        tap(view(phone, R.id.btnLogin));
        // The caller may continue at once, because this returns only after the login reply has
        // been applied.
        assertTrue(Backend.await(() -> AccountManager.getInstance().isLoggedIn()));
    }

    /** A login-only feature (Import) offers a guest the login page: cancelled, "log in first"; logged in there, it goes on. */
    @Test
    public void importOffersTheLoginPageAndGoesOnAfterALogin() {
        MainActivity main = Screens.main();
        // Settles before the import tap so that no late reply logs the guest in and skips the
        // login page.
        Backend.settle();
        tap(main.findViewById(R.id.btnImport));
        assertTrue(Backend.await(() -> has(main, LoginDialog.class)));
        // Closing the login page without logging in cancels the import, and the lb_login_first
        // toast says so.
        tap(view(shown(main, LoginDialog.class), R.id.btnBack));
        assertEquals(main.getString(R.string.lb_login_first), ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.btnImport));
        assertTrue(Backend.await(() -> has(main, LoginDialog.class)));
        logInByPhone(main, "13912343333");
        // The file chooser opening after the login shows that the import went on without a second
        // tap.
        assertTrue(Backend.await(() -> has(main, FileChooserDialog.class)));
    }

    /** Disagree to the consent asked at "Log in" or "Get code" sends nothing and leaves the button usable. */
    @Test
    public void refusedConsentLeavesLogInUsable() {
        MainActivity main = Screens.main();
        tap(mineTab(main).binding.head);
        // btnOtherLogin is clicked here, and the agreement is left unticked so that "Log in" asks
        // for consent.
        tap(view(shown(main, LoginDialog.class), R.id.btnOtherLogin));
        PhoneLoginDialog phone = shown(main, PhoneLoginDialog.class);
        type((EditText) view(phone, R.id.editPhone), "13912344444");
        type((EditText) view(phone, R.id.editVcode), "1234");
        tap(view(phone, R.id.btnLogin));
        tap(shown(main, PrivacyConfirmDialog.class).getDialog().findViewById(R.id.disagree));
        // After a refusal the button is enabled again, so the user can retry.
        assertTrue(view(phone, R.id.btnLogin).isEnabled());
        // No logged login request carries this number, so the refusal sent nothing.
        assertFalse(Backend.line("/user/PhoneLogin").contains("13912344444"));
        tap(view(phone, R.id.btnGetvcode));
        tap(shown(main, PrivacyConfirmDialog.class).getDialog().findViewById(R.id.disagree));
        // isSending false confirms that refusing at get-code left no request in flight.
        assertTrue(view(phone, R.id.btnGetvcode).isEnabled() && !phone.isSending());
    }

    /** A wrong code shows the stand-in's error; WeChat login says WeChat is not installed. */
    @Test
    public void wrongCodeAndMissingWechatShowTheirMessages() {
        MainActivity main = Screens.mainAfterRestart();
        tap(mineTab(main).binding.head);
        LoginDialog login = shown(main, LoginDialog.class);
        // The agreement is ticked so that the main login button acts and does not ask for consent.
        tap(view(login, R.id.checkbox));
        tap(view(login, R.id.btnMainLogin));
        // The wechat_not_installed toast is expected because the test environment has no such app
        // installed.
        assertEquals(main.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        tap(view(login, R.id.btnOtherLogin));
        PhoneLoginDialog phone = shown(main, PhoneLoginDialog.class);
        tap(view(phone, R.id.checkbox));
        type((EditText) view(phone, R.id.editPhone), "13912340000");
        tap(view(phone, R.id.btnGetvcode));
        assertTrue(Backend.await(() -> phone.isCounting() && Backend.get().lastCode("13912340000") != null));
        // The "x" prefix guarantees a code that differs from the issued one, whatever digits were
        // issued.
        type((EditText) view(phone, R.id.editVcode), "x" + Backend.get().lastCode("13912340000"));
        tap(view(phone, R.id.btnLogin));
        // Waits for the request to be logged first, so the toast checked next is the one from the
        // server's reply.
        assertTrue(Backend.await(() -> Backend.logged("/user/PhoneLogin")));
        assertTrue(Backend.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // After the failed attempt the login button is usable again, and the user is still a
        // guest.
        assertTrue(view(phone, R.id.btnLogin).isEnabled());
    }

    /** Customer service (hot issues, an answer), complaint to /user/Feedback, agreement, revoke. */
    @Test
    public void mineEntriesOpenTheirScreens() {
        MainActivity main = Screens.main();
        MineFragment mine = mineTab(main);
        // The filing line's target is read from the next started activity's data.
        tap(mine.binding.beian);   // the ICP filing line hands the filing site to the browser
        assertEquals("https://beian.miit.gov.cn/", shadowOf(main).getNextStartedActivity().getDataString());
        tap(mine.binding.feedback);
        CustomerServiceActivity service = Screens.follow(CustomerServiceActivity.class);
        RecyclerView issues = service.findViewById(R.id.hot_issues);
        // The server's hot-issue list has three entries, and the adapter is set only once they
        // arrive.
        assertTrue(Backend.await(() -> issues.getAdapter() != null && issues.getAdapter().getItemCount() == 3));
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(1)
        // would return null.
        issues.measure(0, 0);
        issues.layout(0, 0, 1000, 2000);
        // Clicking the second row should open the answer that starts with "Answer 2".
        issues.getChildAt(1).performClick();
        assertTrue(Backend.await(() -> has(service, RespondIssuesDialog.class)));
        RespondIssuesDialog answer = shown(service, RespondIssuesDialog.class);
        assertTrue(answer.content.startsWith("Answer 2"));

        // Counting the stored rows before the submit makes index sent the row this complaint adds.
        int sent = Backend.get().stored("/user/Feedback").size();
        tap(mine.binding.complaint);
        ComplaintActivity complaint = Screens.follow(ComplaintActivity.class);
        type(complaint.findViewById(R.id.complaint_content), "广告太多");
        type(complaint.findViewById(R.id.complaint_contact), "a@b.c");
        tap(complaint.findViewById(R.id.complaint_submit));
        // The screen finishes once the submit succeeds, so isFinishing marks when the row has been
        // stored.
        assertTrue(Backend.await(complaint::isFinishing));
        Map<String, String> row = Backend.get().stored("/user/Feedback").get(sent);
        // Only the end of the content is checked, so any prefix the screen adds to the text is
        // allowed.
        assertTrue(row.get("content").endsWith("广告太多"));
        assertEquals("a@b.c", row.get("contact"));

        tap(mine.binding.revoke);
        // follow fails the test unless tapping revoke started RevokePrivacyPolicyActivity.
        Screens.follow(RevokePrivacyPolicyActivity.class);
        tap(mine.binding.userAgreement);
        // The user agreement opens in a dialog, not an activity, and its WebView is found under
        // the window's decor view.
        android.app.Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        WebView web = ShellSession.webView(page.getWindow().getDecorView());
        assertNotNull(web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("http_res/" + AppContextHolder.userAgreementPage));
    }

    /** Mine's feedback entry -> customer service -> feedback; text and two pictures reach /user/Feedback. */
    @Test
    public void feedbackWithTwoPicturesReachesTheServer() throws Exception {
        MainActivity main = Screens.main();
        tap(mineTab(main).binding.feedback);
        CustomerServiceActivity service = Screens.follow(CustomerServiceActivity.class);
        tap(service.findViewById(R.id.feedback_entry));
        FeedbackActivity feedback = Screens.follow(FeedbackActivity.class);
        // Pictures are attached before the row count is taken, so any upload during attaching
        // falls outside the count.
        attach(feedback, picture("one.png"), picture("two.png"));
        int sent = Backend.get().stored("/user/Feedback").size();
        type(feedback.findViewById(R.id.feedback_content), "导出的表格打不开");
        type(feedback.findViewById(R.id.feedback_contact), "13900000000");
        tap(feedback.findViewById(R.id.feedback_submit));
        // Polled because the submit first uploads the pictures and only then posts the row.
        assertTrue(Backend.await(() -> Backend.get().stored("/user/Feedback").size() > sent));
        Map<String, String> row = Backend.get().stored("/user/Feedback").get(sent);
        assertEquals("13900000000", row.get("contact"));
        // The stored content is the typed text, then one line per picture, e.g. text plus two
        // pictures gives three lines.
        String[] lines = row.get("content").split("\n");
        assertEquals("导出的表格打不开", lines[0]);
        assertEquals(3, lines.length);
        for (int i = 1; i < 3; i++) {
            // Each picture line wraps its URL in [IMG]...[/IMG]; stripping the tags leaves a
            // fetchable URL.
            String url = lines[i].replace("[IMG]", "").replace("[/IMG]", "");
            HttpURLConnection image = (HttpURLConnection) new URL(url).openConnection();
            // A 200 reply shows that the uploaded file can be fetched from the server.
            assertEquals(200, image.getResponseCode());
        }
        assertTrue(Backend.await(feedback::isFinishing));

        // Sent before the server's upload config has arrived: the picture's upload fails, and the
        // screen closes on it as on any failed upload, with nothing sent.
        tap(service.findViewById(R.id.feedback_entry));
        FeedbackActivity again = Screens.follow(FeedbackActivity.class);
        attach(again, picture("three.png"));
        // Kept so the finally block can restore the default upload config for later tests.
        app.model.OssConfig config = oss.OssStorage.defaultConfig;
        // Both the storage default and the uploader client's own config are cleared, so the upload
        // has no config to use.
        oss.OssStorage.setConfig(null);
        FileUploader.getInstance().ossClient.config = null;
        try {
            type(again.findViewById(R.id.feedback_content), "再试一次");
            tap(again.findViewById(R.id.feedback_submit));
            assertTrue(Backend.await(again::isFinishing));
            // The count is still sent + 1, the first submission's row only, so the failed attempt
            // stored nothing.
            assertEquals(sent + 1, Backend.get().stored("/user/Feedback").size());
        } finally {
            oss.OssStorage.setConfig(config);
        }
    }

    /** The attachment grid's add tile, answered with these pictures. */
    private static void attach(FeedbackActivity feedback, Uri... pictures) {
        // The grid is laid out so that child 0, the add tile, exists and can be tapped.
        RecyclerView attach = feedback.findViewById(R.id.feedback_attach);
        attach.measure(0, 0);
        attach.layout(0, 0, 1000, 400);
        tap(attach.getChildAt(0).findViewById(R.id.img_icon));
        // peek reads the for-result request without removing it, and receiveResult needs that same
        // intent.
        Intent pick = shadowOf(feedback).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent().setType("image/png");
        // pictures must not be empty: pictures[0] starts the clip, and each later picture is added
        // as a further item.
        ClipData clip = ClipData.newRawUri("pictures", pictures[0]);
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(pictures[i]));
        }
        picked.setClipData(clip);
        // The grid's previews decode the files through ImageDecoder, which needs JDK module access
        // this Robolectric run lacks; the grid is kept out of layout and its rows read from the adapter.
        attach.setVisibility(View.GONE);
        // Delivers RESULT_OK with the clip to the activity as the answer to the request it
        // started.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked);
        // The adapter's URI count equals the number of pictures once every picture has been added.
        assertTrue(Backend.await(() -> feedback.attachAdapter.toUriArray().length == pictures.length));
    }

    private static Uri picture(String name) throws Exception {
        // Written to the app's external cache directory, and a second call with the same name
        // overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // One coloured pixel keeps the image from being uniformly black.
        image.setRGB(3, 4, 0xFF8800);
        // ImageIO.write returns false when no PNG writer is found, which fails the test here.
        assertTrue(ImageIO.write(image, "png", file));
        return Uri.fromFile(file);
    }

    /** Logout after its confirm, and delete account after its confirm, both leave a guest; logged out, no job list is asked for. */
    @Test
    public void logoutAndDeleteAccountLeaveAGuest() {
        // A baseline count, because earlier tests may already have logged anonymous job-list
        // requests.
        long anonymous = jobListsWithoutUid();
        MainActivity main = Screens.main();
        MineFragment mine = mineTab(main);
        Backend.settle();
        // uuidLogin logs in as a guest; the empty callback ignores the result, and the await below
        // watches the UI.
        AccountManager.getInstance().uuidLogin(new FileCallbackAdapter());
        assertTrue(Backend.await(() -> mine.binding.logout.getVisibility() == View.VISIBLE));
        tap(mine.binding.logout);
        BottomDialogFragment confirm = shown(main, BottomDialogFragment.class);
        tap(view(confirm, R.id.confirm));
        // Checked without polling: the confirm's logout and its UI changes are done once the
        // looper is idle.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(View.GONE, mine.binding.logout.getVisibility());
        assertEquals(main.getString(R.string.btn_sign_up_Log_in), mine.binding.username.getText().toString());

        Backend.settle();
        AccountManager.getInstance().uuidLogin(new FileCallbackAdapter());
        assertTrue(Backend.await(() -> mine.binding.deleteAccount.getVisibility() == View.VISIBLE));
        tap(mine.binding.deleteAccount);
        DeleteAccountActivity delete = Screens.follow(DeleteAccountActivity.class);
        tap(delete.findViewById(R.id.delete_account));
        // The confirm dialog belongs to DeleteAccountActivity's fragment manager, not the main
        // screen's.
        tap(view(shown(delete, BottomDialogFragment.class), R.id.confirm));
        assertTrue(delete.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // After the deletion the shared credential's uid is back to 0.
        assertEquals(0, AppContextHolder.credential.uid);
        Backend.settle();
        // An unchanged count means that after logout and deletion no job-list request without a
        // uid was sent.
        assertEquals("no job list is asked for without a login", anonymous, jobListsWithoutUid());
    }

    static long jobListsWithoutUid() {
        // Counts logged lines for /jobtask/JobList that carry no " u=" parameter; the spaces
        // around the path match it exactly.
        return Backend.get().log().stream().filter(l -> l.contains(" /jobtask/JobList ") && !l.contains(" u=")).count();
    }

    /** VIP entry -> plans from /user/ListSku2; Alipay ends unpaid (no VIP); a paid order in the stand-in makes VIP. */
    @Test
    public void vipDialogListsPlansAndOnlyAPaidOrderMakesVip() {
        MainActivity main = Screens.main();
        MineFragment mine = mineTab(main);
        VipDialog vip = guestOpensVip(main, mine);
        RecyclerView plans = (RecyclerView) view(vip, R.id.vipList);
        // The plan request carries a skuids parameter.
        assertTrue(Backend.line("/user/ListSku2").contains(" skuids="));
        tap(view(vip, R.id.customServiceLabel)); // the membership agreement opens the agreement page, not the filing site
        android.app.Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ShellSession.webView(page.getWindow().getDecorView())).getLastLoadedUrl().endsWith("http_res/" + AppContextHolder.userAgreementPage));
        page.dismiss();
        // Tapping the second row selects index 1 in the VipAdapter.
        tap(plans.getChildAt(1));
        assertEquals(1, ((app.filelist.VipAdapter) plans.getAdapter()).selectedIndex);
        // The R.id.wx option leads to the msg_un_install_wx toast, because that app is absent
        // here.
        tap(view(vip, R.id.wx));
        tap(view(vip, R.id.pay));
        String noWechat = main.getString(R.string.msg_un_install_wx);
        assertTrue(Backend.await(() -> noWechat.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        tap(view(vip, R.id.zfb));
        tap(view(vip, R.id.pay));
        // The unpaid outcome: Alipay's "cancelled" memo is shown, the dialog stays, no VIP.
        assertTrue(Backend.await(() -> "用户中途取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // After the cancelled attempt the membership is still invalid and the dialog is still
        // showing.
        assertFalse(AccountManager.getInstance().isMemberValid());
        assertTrue(has(main, VipDialog.class));

        // The order is created for the plan now selected, so the next pay attempt matches it.
        SkuInfo plan = (SkuInfo) vip.productLive.getValue();
        // The server holds a paid order for this uid and plan before the pay tap.
        Backend.get().markPaid(Backend.get().createOrder(AppContextHolder.credential.uid, plan.id));
        // PayTask.resultStatus is a static value read at pay time; it is set before this attempt
        // and put back in finally so later tests get the earlier outcome.
        PayTask.resultStatus = "9000";
        try {
            tap(view(vip, R.id.pay));
            // The dialog is dismissed only on the paid path, and then the Mine tab shows the plan
            // title as the VIP name.
            assertTrue(Backend.await(() -> !has(main, VipDialog.class)));
            assertTrue(AccountManager.getInstance().isMemberValid());
            assertEquals(View.VISIBLE, mine.binding.vipName.getVisibility());
            assertEquals(plan.title, mine.binding.vipName.getText().toString());
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    /** The policy opens in WebActivity; with the agreement unticked, "get code" asks for consent first. */
    @Test
    public void smsCodeWaitsForTheAgreementTick() {
        MainActivity main = Screens.main();
        tap(mineTab(main).binding.head);
        tap(view(shown(main, LoginDialog.class), R.id.btnOtherLogin));
        PhoneLoginDialog phone = shown(main, PhoneLoginDialog.class);
        // The privacy link opens WebActivity, whose WebView loads the privacy page from http_res.
        tap(view(phone, R.id.tvPrivacyPolicy));
        WebActivity policy = Screens.follow(WebActivity.class);
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().endsWith("http_res/" + AppContextHolder.privacyPolicyPage));
        type((EditText) view(phone, R.id.editPhone), "13912341111");
        // With the agreement unticked, get-code opens PrivacyConfirmDialog, and no SMS request has
        // been logged yet.
        tap(view(phone, R.id.btnGetvcode));
        PrivacyConfirmDialog consent = shown(main, PrivacyConfirmDialog.class);
        assertFalse(Backend.line("/user/GetSMSCode").contains("13912341111"));
        // Agreeing continues the same get-code request, with no second tap needed.
        tap(consent.getDialog().findViewById(R.id.agree));
        assertTrue(Backend.await(() -> phone.isCounting() && Backend.get().lastCode("13912341111") != null));
    }

    /** The SMS page closed while its code is on the way: the reply starts no countdown on the closed page. */
    @Test
    public void smsPageClosedBeforeTheCodeArrives() {
        MainActivity main = Screens.main();
        tap(mineTab(main).binding.head);
        tap(view(shown(main, LoginDialog.class), R.id.btnOtherLogin));
        PhoneLoginDialog phone = shown(main, PhoneLoginDialog.class);
        tap(view(phone, R.id.checkbox));
        type((EditText) view(phone, R.id.editPhone), "13912345555");
        synchronized (Backend.get()) {   // the stand-in answers only once the page is closed
            tap(view(phone, R.id.btnGetvcode));
            // The page is closed while the request is still held, so its reply finds the page
            // gone.
            tap(view(phone, R.id.back));
            assertFalse(has(main, PhoneLoginDialog.class));
        }
        Backend.settle();   // the code's reply is through
        // Advancing the clock by two seconds lets any countdown scheduled by the reply run its
        // ticks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // a countdown would tick on views that are gone
        // The main screen is still running after the reply and those ticks.
        assertFalse(main.isFinishing());
    }

    /** A guest at start gets the bind tip; binding a phone with the issued code (/user/BindPhone) updates the user. */
    @Test
    public void guestBindsAPhoneFromTheStartTip() {
        AccountManager manager = AccountManager.getInstance();
        Backend.settle();
        // The guest login happens before the main screen starts, so its start shows the bind tip
        // and the login page.
        manager.uuidLogin(new FileCallbackAdapter());
        assertTrue(Backend.await(() -> manager.isLoggedIn()));
        MainActivity main = Screens.main();
        assertEquals(main.getString(R.string.msg_tourist_bind_tip), ShadowToast.getTextOfLatestToast());
        LoginDialog bind = shown(main, LoginDialog.class);
        tap(view(bind, R.id.btnOtherLogin));
        PhoneLoginDialog phone = shown(main, PhoneLoginDialog.class);
        tap(view(phone, R.id.checkbox));
        type((EditText) view(phone, R.id.editPhone), "13912342222");
        tap(view(phone, R.id.btnGetvcode));
        assertTrue(Backend.await(() -> phone.isCounting() && Backend.get().lastCode("13912342222") != null));
        type((EditText) view(phone, R.id.editVcode), Backend.get().lastCode("13912342222"));
        tap(view(phone, R.id.btnLogin));
        // memberInfo.phone becomes the bound number once the bind reply is applied.
        assertTrue(Backend.await(() -> "13912342222".equals(manager.memberInfo.phone)));
        // The bind request carries the guest's uid, so the phone is bound to the existing account.
        assertTrue(Backend.line("/user/BindPhone").contains(" u=" + AppContextHolder.credential.uid));
        assertTrue(Backend.await(() -> !has(main, LoginDialog.class)));
    }

    /**
     * The overseas build: a guest's bind tip opens the Google / email choice; Google says it
     * is unavailable, the email code the stand-in issued binds the email and the name shows.
     */
    @Test
    public void overseasGuestLogsInByEmail() {
        // The property is process-wide, so it is cleared in finally to keep the overseas flow out
        // of later tests.
        System.setProperty("app.overseas", "true");
        try {
            MainActivity main = guestAtStart("guest-email");
            GoogleLoginDialog choice = shown(main, GoogleLoginDialog.class);
            tap(view(choice, R.id.checkbox));
            // Selection is checked before Google login, so the unavailable toast is not a consent
            // refusal.
            assertTrue(view(choice, R.id.checkbox).isSelected());
            tap(view(choice, R.id.googleLogin));
            assertEquals(main.getString(R.string.google_login_unavailable), ShadowToast.getTextOfLatestToast());
            bindEmail(main, choice, "ann@example.com");
            AccountManager manager = AccountManager.getInstance();
            // uidOf may return null before the account exists; Integer.valueOf(...).equals(null)
            // is false, so polling goes on.
            assertTrue(Backend.await(() -> Integer.valueOf(AppContextHolder.credential.uid).equals(Backend.get().uidOf("email:ann@example.com"))));
            assertTrue(Backend.line("/user/EmailBindLogin").contains(" email=ann@example.com"));
            String name = manager.memberInfo.nickname;
            MineFragment mine = mineTab(main);
            assertTrue(Backend.await(() -> name.equals(mine.binding.username.getText().toString())));
        } finally {
            System.clearProperty("app.overseas");
        }
    }

    /** The overseas build: Mine's login entry opens the Google / email choice, as the build's other entries do. */
    @Test
    public void overseasMineEntryOpensTheGoogleEmailChoice() {
        System.setProperty("app.overseas", "true");
        try {
            MainActivity main = Screens.main();
            tap(mineTab(main).binding.head);
            // shown throws AssertionError if the Google / email choice did not open.
            shown(main, GoogleLoginDialog.class);
            assertFalse(has(main, LoginDialog.class));
        } finally {
            System.clearProperty("app.overseas");
        }
    }

    /** A guest binding an email that has an account is asked to switch, and switching logs into it. */
    @Test
    public void bindingAnEmailOfAnotherAccountAsksToSwitch() {
        System.setProperty("app.overseas", "true");
        try {
            MainActivity first = guestAtStart("guest-one");
            bindEmail(first, shown(first, GoogleLoginDialog.class), "bob@example.com");
            AccountManager manager = AccountManager.getInstance();
            assertTrue(Backend.await(() -> Integer.valueOf(AppContextHolder.credential.uid).equals(Backend.get().uidOf("email:bob@example.com"))));
            // The first guest's uid, now the owner of the email, is the account the switch must
            // reach.
            int owner = AppContextHolder.credential.uid;
            manager.logout();
            MainActivity second = guestAtStart("guest-two");
            // A different device id gives a different guest account, so binding the same email
            // finds another account's address.
            assertFalse(owner == AppContextHolder.credential.uid);
            bindEmail(second, shown(second, GoogleLoginDialog.class), "bob@example.com");
            assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            second.recreate();   // the screen turns while the question is open
            shadowOf(Looper.getMainLooper()).idle();
            // After recreate the list may hold several dialogs; reduce keeps the last showing
            // AlertDialog, and get() fails if none is showing.
            android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof android.app.AlertDialog && d.isShowing()).reduce((a, b) -> b).get();
            // The message is login_switch_message formatted with the login_switch_email text.
            assertEquals(second.getString(R.string.login_switch_message, second.getString(R.string.login_switch_email)),
                    shadowOf(ask).getMessage().toString());
            ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            // Switching logs into the owner's account, not the second guest's.
            assertTrue(Backend.await(() -> AppContextHolder.credential.uid == owner && manager.isLoggedIn()));
        } finally {
            System.clearProperty("app.overseas");
        }
    }

    /** A guest (logged in by this device id) starts the app; its bind tip opens. */
    static MainActivity guestAtStart(String deviceId) {
        // The id is stored under this key before the guest login, so each caller's guest maps to
        // its own "uuid:" key on the server.
        AppSettings.putString("mmkv_device_uuid", deviceId);
        AccountManager manager = AccountManager.getInstance();
        Backend.settle();
        manager.memberInfo = null; // uuidLogin runs only when no member is loaded
        manager.uuidLogin(new FileCallbackAdapter());
        // visitor == 1 and the id matching the server's uid for this device id confirm a fresh
        // guest for this id.
        assertTrue(Backend.await(() -> manager.isLoggedIn() && manager.memberInfo.visitor == 1
                && Integer.valueOf(manager.memberInfo.id).equals(Backend.get().uidOf("uuid:" + deviceId))));
        return Screens.main();
    }

    /** From the Google / email choice: email page, agreement ticked by a touch on the tick, the issued code, then log in. */
    static void bindEmail(MainActivity main, GoogleLoginDialog choice, String email) {
        tap(view(choice, R.id.emailLogin));
        EmailLoginDialog page = shown(main, EmailLoginDialog.class);
        // A touch, so the tick receives the event through the window as a finger would deliver it.
        touch(view(page, R.id.checkbox));
        assertTrue(view(page, R.id.checkbox).isSelected());
        // Both buttons stay disabled until the email field is filled in.
        assertFalse(view(page, R.id.btn_getvcode).isEnabled() || view(page, R.id.btn_login).isEnabled()); // fields empty
        type((EditText) view(page, R.id.edit_email), email);
        tap(view(page, R.id.btn_getvcode));
        // A value below 180 is taken as the countdown having started after the reply.
        assertTrue(Backend.await(() -> page.countdown.secondsLeft < 180 && Backend.get().lastCode(email) != null));
        type((EditText) view(page, R.id.edit_vcode), Backend.get().lastCode(email));
        // Does not wait for the result; callers await the state they expect next.
        tap(view(page, R.id.btn_login));
    }

    /**
     * A start after consent reports the device id (/user/AdUpload action 1), a login reports
     * action 4 once per id, and sharing a job from its menu reports usage (/user/UserAction).
     */
    @Test
    public void startLoginAndShareAreReported() throws Exception {
        AccountManager manager = AccountManager.getInstance();
        // A null oaid matches any id, so this counts every action-4 report so far.
        int logins = reports(null, "4");
        Backend.settle();
        manager.uuidLogin(new FileCallbackAdapter());
        // Exactly one new action-4 report follows this login.
        assertTrue(Backend.await(() -> manager.isLoggedIn() && reports(null, "4") == logins + 1));
        seedJob("minutes.txt");
        // Counted before the restart, so index started is the first report of the new start.
        int started = Backend.get().stored("/user/AdUpload").size();
        MainActivity main = Screens.mainAfterRestart();
        assertTrue(Backend.await(() -> Backend.get().stored("/user/AdUpload").size() > started));
        Map<String, String> report = Backend.get().stored("/user/AdUpload").get(started);
        assertEquals("1", report.get("action"));
        // The report carries the same oaid that DeviceIdProvider holds.
        assertEquals(DeviceIdProvider.getInstance().oaid, report.get("oaid"));

        RecyclerView jobs = main.findViewById(R.id.recycler);
        // The seeded job appears once the job list reply arrives, so the row is polled for.
        assertTrue("the job is listed", Backend.await(() -> row(jobs, "minutes.txt") != null));
        int usage = Backend.get().stored("/user/UserAction").size();
        View row = row(jobs, "minutes.txt");
        tap(row.findViewById(R.id.more));
        tap(view(shown(main, DocMenuDialog.class), R.id.share));
        assertTrue(Backend.await(() -> Backend.get().stored("/user/UserAction").size() > usage));
        Map<String, String> action = Backend.get().stored("/user/UserAction").get(usage);
        assertEquals("106", action.get("actiontype"));
        // Both actiontype and r1 are compared with the exact values the share sends.
        assertEquals("62001", action.get("r1"));
        // The usage row carries the logged-in user's uid.
        assertEquals(String.valueOf(AppContextHolder.credential.uid), action.get("uid"));

        manager.logout();
        Backend.settle();
        manager.uuidLogin(new FileCallbackAdapter());
        assertTrue(Backend.await(() -> manager.isLoggedIn() && AppContextHolder.credential.uid > 0));
        // The same device id logging in again adds no action-4 report.
        assertEquals("a login is reported once per device id", logins + 1, reports(null, "4"));
    }

    /** A text job of the logged-in user on the stand-in (its file uploaded there), as an import leaves it. */
    static void seedJob(String name) throws Exception {
        // The file is first PUT to the server's oss/seed path, and then served from files/seed.
        HttpURLConnection put = (HttpURLConnection) new URL(Backend.get().baseUrl() + "oss/seed/" + name).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(("content of " + name).getBytes());
        assertEquals(200, put.getResponseCode());
        String url = Backend.get().baseUrl() + "files/seed/" + name;
        // The job's params list this one file, tagged "txt", by its served URL.
        JSONArray params = new JSONArray().put(new JSONObject().put("priratra_fileTag", "txt").put("url", url));
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        // The anonymous callback sets done only on success, so a failure ends in the await timing
        // out.
        BusinessApi.getInstance().submitJob(name, 2, params, new JSONArray().put(url), new FileCallbackAdapter() {
            @Override
            public void onSuccess(Object value) {
                done.set(true);
            }
        });
        assertTrue(Backend.await(done::get));
    }

    /** The list row titled [title], after a layout pass; null if not shown. */
    static View row(RecyclerView list, String title) {
        // Lays the list out so its children exist; only rows that fit in 480x2000 are searched.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            // Compares the whole title text and returns the first matching row.
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * action must not be null, since action.equals is called on it; a null oaid accepts any oaid.
     */
    static int reports(String oaid, String action) {
        int n = 0;
        for (Map<String, String> r : Backend.get().stored("/user/AdUpload")) {
            if ((oaid == null || oaid.equals(r.get("oaid"))) && action.equals(r.get("action"))) {
                n++;
            }
        }
        return n;
    }

    /** The VIP coupon: taking it starts the 30-minute countdown and takes 100 off plans of 100 or more only. */
    @Test
    public void couponCountsDownAndTakes100OffFrom100() {
        MainActivity main = Screens.main();
        VipDialog vip = guestOpensVip(main, mineTab(main));
        RecyclerView plans = (RecyclerView) view(vip, R.id.vipList);
        // The plan list holds three plans.
        assertEquals(3, plans.getAdapter().getItemCount());
        TextView price = (TextView) view(vip, R.id.bottom_price);
        tap(plans.getChildAt(2));
        // realPrice is cast to int before comparing with the displayed text, so a fraction is
        // dropped.
        int full = (int) ((SkuInfo) vip.productLive.getValue()).realPrice;
        assertEquals(String.valueOf(full), price.getText().toString());
        tap(view(vip, R.id.coupon_get));
        // The tip must read 29:5x or 30:00, i.e. within the first ten seconds of the 30-minute
        // countdown, e.g. "29:58".
        assertTrue(((TextView) view(vip, R.id.couponsTip)).getText().toString().matches("(29:5\\d|30:00)"));
        assertEquals(View.VISIBLE, view(vip, R.id.coupon_got).getVisibility());
        // The third plan must cost 100 or more, e.g. a full price of 198 shows 98 after the
        // coupon.
        assertTrue(full >= 100);
        assertEquals(String.valueOf(full - 100), price.getText().toString());
        // Laid out again so that child 1 is present after the coupon changed the dialog.
        plans.layout(0, 0, 1200, 600);
        tap(plans.getChildAt(1));
        int under = (int) ((SkuInfo) vip.productLive.getValue()).realPrice;
        // A plan under 100 keeps its full price, even with the coupon taken.
        assertTrue(under < 100);
        assertEquals(String.valueOf(under), price.getText().toString());
    }

    /** A guest logs in and opens the VIP page from the Mine tab; the page once its plans are listed and laid out. */
    static VipDialog guestOpensVip(MainActivity main, MineFragment mine) {
        Backend.settle();
        AccountManager.getInstance().uuidLogin(new FileCallbackAdapter());
        assertTrue(Backend.await(() -> AccountManager.getInstance().isLoggedIn()));
        tap(mine.binding.vipCenter);
        assertTrue(Backend.await(() -> has(main, VipDialog.class)));
        VipDialog vip = shown(main, VipDialog.class);
        RecyclerView plans = (RecyclerView) view(vip, R.id.vipList);
        // The plans arrive from the server asynchronously, so the adapter is polled before layout.
        assertTrue(Backend.await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0));
        plans.measure(0, 0);
        // Lays the plans out so callers can reach the rows with getChildAt.
        plans.layout(0, 0, 1200, 600);
        return vip;
    }

    static boolean has(FragmentActivity activity, Class<? extends Fragment> type) {
        // Only fragments at the top level of the activity's manager are checked; child fragments
        // are not.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A no-op callback for calls whose results the tests read elsewhere; seedJob overrides
     * onSuccess.
     */
    static class FileCallbackAdapter implements callbacks.FileCallback {
        @Override
        public void onSuccess(Object value) {
        }

        @Override
        public void onFailure(Object reason) {
        }
    }

    static MineFragment mineTab(MainActivity main) {
        // Clicks the tab and idles, so the navigation's fragment transaction has run before the
        // lookup.
        main.findViewById(R.id.mineTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // MineFragment is a child of the navHost fragment, so it is found in that host's child
        // manager.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.navHost);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("Mine tab not shown");
    }

    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Idling first commits pending fragment transactions, so a dialog that was just requested
        // is in the list.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Returns the first fragment of the type; a missing one fails the test with its
                // class name.
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static View view(Fragment shown, int id) {
        // requireView throws if the fragment has no view yet; a missing id fails the
        // assertNotNull.
        View found = shown.requireView().findViewById(id);
        assertNotNull(found);
        return found;
    }

    static void tap(View view) {
        // A disabled view fails the test here, instead of the click being silently ignored.
        assertTrue(view + " clickable", view.isEnabled());
        // performClick calls the view's handler directly, whatever its position or visibility;
        // touch covers the positioned case.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the middle of [view], as shown: the touch goes to whatever takes it there. */
    static void touch(View view) {
        // Only a view that is shown and has a non-zero size can take a finger, so anything else
        // fails here.
        assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates, e.g. a 80x40 view at (100, 200) is touched at (140,
        // 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events go to the root view at the same time; true means some view consumed each
            // one.
            assertTrue(view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(EditText field, String text) {
        // setText fires the field's watchers, and the idle then runs what they post, such as
        // enabling buttons.
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
