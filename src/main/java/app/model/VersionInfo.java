/*
 * Reads the latest Android version from an "android" array ordered as code, name and download URL.
 * A missing or short array prints the stack trace and leaves the remaining fields unset.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VersionInfo {
    public int versionCode;
    public String versionName;
    public String downloadUrl;

    public VersionInfo(JSONObject jsonObj) {
        try {
            JSONArray jsonArr = jsonObj.getJSONArray("android");
            versionCode = jsonArr.getInt(0);
            versionName = jsonArr.getString(1);
            downloadUrl = jsonArr.getString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
