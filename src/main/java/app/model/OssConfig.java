/*
 * Object storage settings parsed from JSON. Every key is required, so a missing one throws
 * JSONException to the caller.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

// 对象存储配置信息
public final class OssConfig {
    public String endpoint;
    public String bucket;

    public String domain;
    public String keyPrefix;

    public OssConfig(JSONObject jsonObj) throws JSONException {
        bucket = jsonObj.getString("bucket");
        endpoint = jsonObj.getString("endpoint");
        domain = jsonObj.getString("domain");
        // "asset_domain" must be present, though its value is discarded.
        jsonObj.getString("asset_domain");
        keyPrefix = jsonObj.getString("key_prefix");
    }
}
