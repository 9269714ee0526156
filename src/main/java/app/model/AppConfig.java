/*
 * Builds app configuration from a JSON object, keeping the raw object and reading the notice,
 * version info and storage settings from it.
 */
package app.model;

import org.json.JSONObject;

// 配置信息
public final class AppConfig {
    public final JSONObject json;

    public VersionInfo version;
    public OssConfig ossConfig;
    /** Notice text shown by the app (key "notice"; empty when absent). */
    public String notice;

    public AppConfig(JSONObject jsonObj) {
        json = jsonObj;
        notice = jsonObj.optString("notice");
        // A missing key stops parsing at that point and is logged, not thrown. A failing
        // "production" read leaves both version and ossConfig null.
        try {
            json.getInt("production");
            version = new VersionInfo(json.getJSONObject("new_version"));
            ossConfig = new OssConfig(json.getJSONObject("osscfg"));
        } catch (Exception e) {
            config.AppConfig.logException(e);
        }
    }
}
