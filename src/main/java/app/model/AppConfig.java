package app.model;

import org.json.JSONObject;

// 配置信息
public final class AppConfig extends util.ToastUtil {
    public final JSONObject json;

    public VersionInfo version;
    public OssConfig ossConfig;

    public AppConfig(JSONObject jsonObj) {
        json = jsonObj;
        // Any missing key is reported and ends parsing, so version and ossConfig may stay null.
        try {
            json.getInt("production");
            version = new VersionInfo(json.getJSONObject("new_version"));
            ossConfig = new OssConfig(json.getJSONObject("osscfg"));
        } catch (Exception e) {
            reporting.ErrorReporter.report(e);
        }
    }
}
