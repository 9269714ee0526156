package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.priratra.globallibs.business.AccountManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.settings.AppSettings;
import appcontext.AppContextHolder;
import callbacks.FileCallback;

/** J1/J10/J27 through the first commit's API layer against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    @Test
    public void startLoadsTheConfigWithTheCommonParameters() {
        AccountManager manager = AccountManager.getInstance();
        assertTrue(Backend.await(() -> manager.user != null && Backend.logged("/pub/Cfg3")));
        String line = Backend.line("/pub/Cfg3");
        for (String param : new String[] {"a=", "c=", "v=100", "l=", "n=", "d=", "t=", "z=2002"}) {
            assertTrue(line + " has " + param, line.contains(" " + param));
        }
    }

    @Test
    public void guestLoginStoresTheCredentialAndFillsTheUser() {
        AccountManager manager = AccountManager.getInstance();
        manager.logout();
        AtomicReference<Object> result = new AtomicReference<>();
        manager.uuidLogin(callback(result));
        assertTrue(Backend.await(() -> AppContextHolder.credential.uid > 0));
        int uid = AppContextHolder.credential.uid;
        assertTrue(AppSettings.contains("mmkv_credential_token"));
        assertTrue(Backend.await(() -> manager.memberInfo != null));
        assertTrue(Backend.line("/user/GetUInfo").contains(" u=" + uid));
        assertTrue(Backend.line("/user/UUIDLogin").contains(" uuid=" + AppContextHolder.getUuid()));
    }

    @Test
    public void rejectedCredentialIsCleared() {
        AppContextHolder.saveCredential(987654, "stale");
        AtomicReference<Object> result = new AtomicReference<>();
        AccountManager.getInstance().bindPhone("13800000000", "000000", callback(result));
        assertTrue(Backend.await(() -> result.get() != null));
        assertEquals(0, AppContextHolder.credential.uid);
        assertTrue(!AppSettings.contains("mmkv_credential_uid"));
        assertNotNull(result.get());
    }

    private static FileCallback callback(AtomicReference<Object> result) {
        return new FileCallback() {
            @Override
            public void onSuccess(Object value) {
                result.set(value == null ? "ok" : value);
            }

            @Override
            public void onFailure(Object reason) {
                result.set(reason == null ? "failed" : reason);
            }
        };
    }
}
