package app.model;

public final class Credential extends util.ToastUtil {
    public String token = null;
    public int uid = 0;

    public Credential() {
        // Both values come from stored settings; uid falls back to 0 when no value is stored.
        uid = util.AppSettings.getPrefs().getInt("mmkv_credential_uid", 0);
        token = util.AppSettings.getString("mmkv_credential_token");
    }
}
