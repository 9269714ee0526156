/*
 * Drives AccountManager, FileUploadManager and PayManager under Robolectric, then checks their
 * callbacks, the global state in AppContextHolder and AppSettings, and the request lines that
 * Backend records. Results arrive asynchronously, so each check polls a condition through
 * Backend.await rather than reading a value right away. The tests share the AccountManager
 * singleton and the static credential. For that reason several tests log out and log in as a guest
 * first, so they start from a fresh credential with a positive uid.
 */
package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.FileUploadManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import java.util.concurrent.atomic.AtomicReference;

import app.settings.AppSettings;
import appcontext.AppContextHolder;
import callbacks.ConsentCallback;
import callbacks.FileCallback;
import payment.PayManager;

/** The start, account, VIP and device reports through the first commit's API layer against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    /**
     * Backend.get() is called only for its effect, once, before any test in the class runs.
     */
    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    @Test
    public void startLoadsTheConfigWithTheCommonParameters() {
        AccountManager manager = AccountManager.getInstance();
        // The config request is sent at startup, so the test waits for it to be logged before
        // reading its line.
        assertTrue(Backend.await(() -> manager.user != null && Backend.logged("/pub/Cfg3")));
        String line = Backend.line("/pub/Cfg3");
        for (String param : new String[] {"a=", "c=", "v=100", "l=", "n=", "d=", "t=", "z=2002"}) {
            // The leading space makes a key match only at a parameter boundary, so "a=" is not
            // satisfied by a key that merely ends in "a".
            assertTrue(line + " has " + param, line.contains(" " + param));
        }
    }

    @Test
    public void guestLoginStoresTheCredentialAndFillsTheUser() {
        AccountManager manager = AccountManager.getInstance();
        manager.logout();
        AtomicReference<Object> result = new AtomicReference<>();
        manager.uuidLogin(Backend.callback(result));
        // The uid stays zero until login completes, so it is read only after this wait.
        assertTrue(Backend.await(() -> AppContextHolder.credential.uid > 0));
        int uid = AppContextHolder.credential.uid;
        assertTrue(AppSettings.contains("mmkv_credential_token"));
        assertTrue(Backend.await(() -> manager.memberInfo != null));
        // The user-info request must carry the uid that the guest login just produced.
        assertTrue(Backend.line("/user/GetUInfo").contains(" u=" + uid));
        assertTrue(Backend.line("/user/UUIDLogin").contains(" uuid=" + AppContextHolder.getUuid()));
    }

    @Test
    public void rejectedCredentialIsCleared() {
        // This plants a credential the backend does not know, so that the bindPhone call gets
        // rejected.
        AppContextHolder.saveCredential(987654, "stale");
        AtomicReference<Object> result = new AtomicReference<>();
        AccountManager.getInstance().bindPhone("13800000000", "000000", Backend.callback(result));
        assertTrue(Backend.await(() -> result.get() != null));
        // A rejection must reset the in-memory uid to zero and also remove the persisted uid key.
        assertEquals(0, AppContextHolder.credential.uid);
        assertTrue(!AppSettings.contains("mmkv_credential_uid"));
        assertNotNull(result.get());
    }

    @Test
    public void uploadsGoThroughTheSignedStoreAndComeBack() throws Exception {
        AccountManager manager = AccountManager.getInstance();
        // The test waits for startup to finish before logging out, so a late startup step cannot
        // overwrite the new guest credential.
        assertTrue(Backend.await(() -> manager.user != null));
        manager.logout();
        manager.uuidLogin(Backend.callback(new AtomicReference<>()));
        assertTrue(Backend.await(() -> AppContextHolder.credential.uid > 0));
        AtomicReference<Object> result = new AtomicReference<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("hello", "world");
        FileUploadManager.getInstance().uploadAsJson(data, consent(result));
        assertTrue(Backend.await(() -> result.get() != null));
        // On failure the result is a "failed: …" string, which makes this URL construction throw
        // and fail the test.
        HttpURLConnection connection = (HttpURLConnection) new URL((String) result.get()).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(connection.getInputStream().readAllBytes()).contains("world"));
        assertTrue(Backend.logged("/user/OSSUploadSign"));
    }

    @Test
    public void billingAnswersUnpaidAndOnlyAPaidOrderMakesVip() {
        AccountManager manager = AccountManager.getInstance();
        manager.logout();
        manager.uuidLogin(Backend.callback(new AtomicReference<>()));
        assertTrue(Backend.await(() -> AppContextHolder.credential.uid > 0));
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Object> unpaid = new AtomicReference<>();
        // No paid order exists yet, so this payment must complete without granting membership.
        PayManager.getInstance().pay(activity, PayManager.PAY_ALIPAY, "18", "299", null, Backend.callback(unpaid));
        assertTrue(Backend.await(() -> unpaid.get() != null));
        assertFalse(manager.isMemberValid());

        // This records a paid order of 299 for the current uid, so that the second payment attempt
        // finds it.
        Backend.get().markPaid(Backend.get().createOrder(AppContextHolder.credential.uid, 299));
        PayTask.resultStatus = "9000";
        try {
            AtomicReference<Object> paid = new AtomicReference<>();
            PayManager.getInstance().pay(activity, PayManager.PAY_ALIPAY, "18", "299", null, Backend.callback(paid));
            assertTrue(Backend.await(() -> paid.get() != null));
            assertEquals(Boolean.TRUE, paid.get());
            assertTrue(manager.isMemberValid());
        } finally {
            // The status is static and shared across tests, so it is reset even when an assertion
            // above fails.
            PayTask.resultStatus = "6001";
        }
    }

    private static ConsentCallback consent(AtomicReference<Object> result) {
        // Both branches store a non-null value, so Backend.await stops waiting on success and on
        // failure alike.
        return new ConsentCallback() {
            @Override
            public void onSuccess(Object value) {
                result.set(value);
            }

            @Override
            public void onFailure(Object reason) {
                result.set("failed: " + reason);
            }
        };
    }

}
