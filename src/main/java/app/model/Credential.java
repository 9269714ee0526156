/*
 * Loads the saved uid and token from app preferences when an app context exists; otherwise uid
 * stays 0 and token null.
 */
package app.model;

public final class Credential {
    public String token = null;
    public int uid = 0;

    public Credential() {
        if (appcontext.AppContextHolder.context == null) return;
        uid = app.settings.AppSettings.getPrefs().getInt("mmkv_credential_uid", 0);
        token = app.settings.AppSettings.getString("mmkv_credential_token");
    }
}
