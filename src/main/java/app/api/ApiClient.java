package app.api;

import android.util.Base64;

import app.media.helper.MediaHelper;
import app.media.helper.PermissionHelper;

import app.model.ApiResult;
import app.model.Credential;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.FileCallback;

import app.util.DateFormatter;

import certificates.b0_2;
import certificates.c0_2;
import certificates.e0_2;
import certificates.f0_2;

import app.thread.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;

import app.core.AppContextHolder;

import app.settings.AppSettings;

import app.util.Preconditions2;

public final class ApiClient {
    public c0_2 httpClient;

    public ApiClient() {
        b0_2 builder = new b0_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.x = b_2.b(10L, unit);
        builder.y = b_2.b(60L, unit);
        httpClient = new c0_2(builder);
    }

    public final void request(final FileCallback callback, String path, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap();
        }
        addSignature(params);
        String query = buildQuery(params);
        String url = "https://api.example/app3_" + AppContextHolder.appId + path + "?" + query;

        e0_2 builder = new e0_2();
        builder.d(url);

        f0_2 request = builder.a();
        AppConfig.logDebug(url);
        this.httpClient.b(request).f(new MediaHelper(this, 24, callback));
    }

    public static void addSignature(HashMap<String, String> params) {
        String time = DateFormatter.currentTimestamp();
        params.put("a", AppContextHolder.appId);
        params.put("c", AppContextHolder.channel);
        params.put("v", Integer.toString(AppContextHolder.versionCode));
        params.put("l", AppContextHolder.language);
        params.put("n", AppContextHolder.region);
        params.put("d", AppContextHolder.deviceId());
        params.put("t", time);
        params.put("z", "2002");
        int uid = AppContextHolder.credential.uid;
        if (uid > 0) {
            String sign = uid + "_" + AppContextHolder.credential.token + "_" + time + "_YOUR_SIGN_SALT";
            params.put("u", Integer.toString(uid));
            String signMD5 = "";
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(sign.getBytes());
                StringBuilder buf = new StringBuilder(32);
                buf.append(new BigInteger(1, md.digest()).toString(16));
                int numPads = 32 - buf.length();
                for (int i = 0; i < numPads; i++) {
                    buf.insert(0, "0");
                }
                signMD5 = buf.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("x", signMD5);
        }
    }

    public static void parseResponse(ApiClient client, String body, FileCallback callback) throws JSONException {
        JSONObject jsonObj = new JSONObject(body);
        int code = jsonObj.getInt("code");
        if (code == 0) {
            callback.onSuccess(decryptPayload(jsonObj));
            return;
        }
        if (code == 403) {
            // credential rejected: forget the stored login and notify listeners
            Credential credential = AppContextHolder.credential;
            AppSettings.remove("mmkv_credential_uid");
            AppSettings.remove("mmkv_credential_token");
            credential.uid = 0;
            credential.token = null;
            j7.a_2.b().d(105);
        }
        callback.onFailure(new ApiResult(code, jsonObj.optString("msg")));
    }

    public static String buildQuery(HashMap<String, String> params) {
        StringBuilder buf = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                AppConfig.logError(PermissionHelper.join(new StringBuilder(), (String) entry.getKey(), " is null "));
            }
            String value = entry.getValue();
            if (value == null) {
                value = "";
            } else {
                try {
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    AppConfig.logException(e);
                }
            }
            buf.append((String) entry.getKey()).append("=").append(value).append("&");
        }
        return buf.toString();
    }

    public static String urlEncode(String src) {
        try {
            return URLEncoder.encode(src, "UTF-8").replaceAll("\\+", "%20").replaceAll("\\%21", "!").replaceAll("\\%27", "'").replaceAll("\\%28", "(").replaceAll("\\%29", ")").replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return src;
        }
    }

    public static JSONObject decryptPayload(JSONObject result) {
        if (result.has("encypt")) {
            String data = result.optString("data");
            char[] encoded = data.toCharArray();
            char[] substituted = new char[encoded.length];
            // map each cipher character back to its plain counterpart; others stay unchanged
            for (int i = 0; i < encoded.length; i++) {
                char c = encoded[i];
                for (int j = 0; j < DateFormatter.CIPHER_CHARS.length; j++) {
                    if (c == DateFormatter.CIPHER_CHARS[j]) {
                        c = DateFormatter.PLAIN_CHARS[j];
                        break;
                    }
                }
                substituted[i] = c;
            }
            String dataFrom = new String(substituted);
            byte[] decoded = Base64.decode(dataFrom.getBytes(), Base64.NO_WRAP);
            String decode = new String(decoded);
            if (AppConfig.isDebug()) {
                AppConfig.logDebug("decrpt:%s", decode);
            }
            if (Preconditions2.isNullOrEmpty(decode)) {
                return new JSONObject();
            }
            try {
                return new JSONObject(decode);
            } catch (JSONException e1) {
                AppConfig.logDebug("not JSONObject");
                JSONObject other = new JSONObject();
                try {
                    other.put("data", new JSONArray(decode));
                    return other;
                } catch (JSONException e2) {
                    AppConfig.logDebug("not JSONArray");
                    try {
                        other.put("data", decode);
                    } catch (JSONException e3) {
                        AppConfig.logException(e3);
                    }
                    return other;
                }
            }
        }
        JSONObject value = null;
        try {
            Object data = result.get("data");
            if (data instanceof JSONObject) {
                value = result.getJSONObject("data");
            } else if (data instanceof JSONArray) {
                value = new JSONObject();
                value.put("data", (JSONArray) data);
            }
        } catch (JSONException e4) {
            AppConfig.logException(e4);
        }
        if (value != null) {
            return value;
        }
        value = new JSONObject();
        try {
            value.put("data", result.getString("data"));
            return value;
        } catch (JSONException e5) {
            AppConfig.logException(e5);
            return value;
        }
    }
}
