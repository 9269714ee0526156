package appcontext;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import app.model.Credential;
import app.settings.AppSettings;

import java.util.Locale;
import java.util.UUID;

/**
 * App-wide values that the Application fills at start (context, version, channel, ICP number).
 */
public final class AppContextHolder {
    public static Application application;
    public static Context context;
    public static String packageName;
    public static int versionCode;
    public static String versionName;
    public static String icpNumber = "";
    public static final String MANUFACTURER = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();

    // ---- API layer (app.api.ApiClient common parameters) ----
    /** App id of the backend paths ("app3_" + appId). */
    public static String appId = "7";
    /** Distribution channel (param c); the Application may set it from the APP_CHANNEL meta-data. */
    public static String channel = "official";
    /** Put before the built-in help row title of the job list (lists). */
    public static String titlePrefix = "";
    /** In-app pages shown by MediaHelper's web dialog (file names on the resource host, lists). */
    public static String userAgreementPage = "user_agreement.html";
    public static String privacyPolicyPage = "privacy_policy.html";
    /** Product name of the OSS sign path ("service_" + productName). */
    public static String productName = "wordexcel";
    /** Asset name prefix of the MSA OAID certificate ("<certPrefix>.cert.pem"). */
    public static String certPrefix = "com.velritec.word.excel";
    public static String language = Locale.getDefault().getLanguage();
    public static String region = Locale.getDefault().getCountry();
    /** The logged-in account (uid > 0 when logged in); reload with new Credential() once context is set. */
    public static Credential credential = new Credential();

    /** Stores a login (uid, token) in memory and in the settings. */
    public static void saveCredential(int uid, String token) {
        credential.uid = uid;
        credential.token = token;
        AppSettings.editor().putInt("mmkv_credential_uid", uid).putString("mmkv_credential_token", token).apply();
    }

    /** This install's id: a random UUID made once and kept in the settings. */
    public static synchronized String getUuid() {
        String uuid = AppSettings.getString("mmkv_device_uuid");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            AppSettings.putString("mmkv_device_uuid", uuid);
        }
        return uuid;
    }

    /** Device id sent with every API call (param d). */
    public static String deviceId() {
        return getUuid();
    }

    private AppContextHolder() {
    }
}
