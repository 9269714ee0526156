/*
 * Builds signed HTTP calls to the backend with OkHttp and turns their JSON replies into callback
 * results. Both request (query string) and post (form body) first add the common parameters
 * through addSignature, aim at baseUrl plus "app3_", the app id and the path, and enqueue the call
 * asynchronously with a MediaHelper holding this client and the callback. parseResponse reads the
 * reply's "code": 0 hands the payload from decryptPayload to onSuccess, any other code goes to
 * onFailure. Shared state is the static AppContextHolder data, whose credential is read for
 * signing and cleared when the code is 403.
 */
package app.api;

import android.util.Base64;

import android.text.TextUtils;

import app.media.helper.MediaHelper;

import app.model.ApiResult;
import app.model.Credential;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import callbacks.FileCallback;

import app.util.DateFormatter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

import appcontext.AppContextHolder;

import app.settings.AppSettings;


public final class ApiClient {
    /**
     * One client is reused for every call; the constructor sets a 10 s connect and 60 s read
     * timeout.
     */
    public OkHttpClient httpClient;

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        builder.readTimeout(60L, unit);
        httpClient = builder.build();
    }

    /**
     * The caller's map is mutated: addSignature writes the common keys into it. The query always
     * ends in "&", e.g. path "/list" gives "…app3_<id>/list?a=…&t=…&".
     */
    public final void request(final FileCallback callback, String path, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap();
        }
        // Must run before buildQuery, or the common keys and signature would be missing from the
        // URL.
        addSignature(params);
        String query = buildQuery(params);
        String url = baseUrl() + "app3_" + AppContextHolder.appId + path + "?" + query;

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        Request request = builder.build();
        AppConfig.logDebug(url);
        this.httpClient.newCall(request).enqueue(new MediaHelper(this, 24, callback));
    }

    /** The backend's base URL, ending in "/": system property "backend.url", else the app's own host. */
    public static String baseUrl() {
        String url = System.getProperty("backend.url", "https://api.example/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** Same as {@link #request} but sends the parameters (with the common ones) as a form POST body. */
    public final void post(final FileCallback callback, String path, Map params) {
        // Copies into a new String map because addSignature needs HashMap<String,String>; unlike
        // request, the caller's map is left unchanged. Keys go through String.valueOf, null values
        // stay null here.
        HashMap<String, String> form = new HashMap<>();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                form.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        addSignature(form);
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // Null values are sent as empty strings, the same as buildQuery does for GET.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        String url = baseUrl() + "app3_" + AppContextHolder.appId + path;
        Request request = new Request.Builder().url(url).post(body.build()).build();
        AppConfig.logDebug(url);
        this.httpClient.newCall(request).enqueue(new MediaHelper(this, 24, callback));
    }

    /**
     * Writes the fixed keys a, c, v, l, n, d, t and z, overwriting any caller value under those
     * keys. Only when a user id is set does it add "u" and "x", the MD5 of uid_token_time_salt as
     * 32 lowercase hex digits.
     */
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
        // A uid of 0 or below sends no user id or signature.
        if (uid > 0) {
            String sign = uid + "_" + AppContextHolder.credential.token + "_" + time + "_YOUR_SIGN_SALT";
            params.put("u", Integer.toString(uid));
            String signMD5 = "";
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(sign.getBytes());
                StringBuilder buf = new StringBuilder(32);
                // BigInteger(1, …) reads the digest as positive, but toString(16) drops leading
                // zeros: a digest starting with byte 0x0a yields 31 digits, so numPads is 1 and
                // one "0" is prepended.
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

    /**
     * getInt throws JSONException when "code" is missing or not a number; that exception reaches
     * the caller.
     */
    public static void parseResponse(ApiClient client, String body, FileCallback callback) throws JSONException {
        JSONObject jsonObj = new JSONObject(body);
        int code = jsonObj.getInt("code");
        if (code == 0) {
            callback.onSuccess(decryptPayload(jsonObj));
            // Returning here keeps onFailure from also running for a success.
            return;
        }
        if (code == 403) {
            // credential rejected: forget the stored login and notify listeners
            Credential credential = AppContextHolder.credential;
            // The stored login is removed from settings and the in-memory credential reset, so
            // later calls sign nothing until a new login.
            AppSettings.remove("mmkv_credential_uid");
            AppSettings.remove("mmkv_credential_token");
            credential.uid = 0;
            credential.token = null;
            EventBus.getInstance().post(105);
        }
        callback.onFailure(new ApiResult(code, jsonObj.optString("msg")));
    }

    /**
     * Each pair is followed by "&", including the last. Order follows HashMap iteration, not
     * insertion. A null value is logged and sent empty; if encoding fails the raw value is kept.
     * URLEncoder turns spaces into "+".
     */
    public static String buildQuery(HashMap<String, String> params) {
        StringBuilder buf = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                AppConfig.logError((String) entry.getKey() + " is null ");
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
            // Rewrites URLEncoder output toward RFC 3986: "+" becomes "%20" and !, ', (, ), ~ are
            // unescaped, so "a b(c)" gives "a%20b(c)". On failure the input is returned as it was.
            return URLEncoder.encode(src, "UTF-8").replaceAll("\\+", "%20").replaceAll("\\%21", "!").replaceAll("\\%27", "'").replaceAll("\\%28", "(").replaceAll("\\%29", ")").replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return src;
        }
    }

    public static JSONObject decryptPayload(JSONObject result) {
        // Only the presence of the key matters, not its value.
        if (result.has("encypt")) {
            String data = result.optString("data");
            char[] encoded = data.toCharArray();
            char[] substituted = new char[encoded.length];
            // map each cipher character back to its plain counterpart; others stay unchanged
            for (int i = 0; i < encoded.length; i++) {
                char c = encoded[i];
                // Linear scan per character; the first match in CIPHER_CHARS is replaced by
                // PLAIN_CHARS at the same index, characters not in the table stay as they are.
                for (int j = 0; j < DateFormatter.CIPHER_CHARS.length; j++) {
                    if (c == DateFormatter.CIPHER_CHARS[j]) {
                        c = DateFormatter.PLAIN_CHARS[j];
                        break;
                    }
                }
                substituted[i] = c;
            }
            String dataFrom = new String(substituted);
            // Android's Base64.decode throws IllegalArgumentException on malformed input; it is
            // not caught here.
            byte[] decoded = Base64.decode(dataFrom.getBytes(), Base64.NO_WRAP);
            String decode = new String(decoded);
            if (AppConfig.isDebug()) {
                AppConfig.logDebug("decrpt:%s", decode);
            }
            if (TextUtils.isEmpty(decode)) {
                return new JSONObject();
            }
            // Tries a JSON object first, then wraps an array as {"data": […]}, and finally the raw
            // text as {"data": "…"}.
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
        // Plain replies: an object under "data" is returned as is, an array is wrapped, e.g.
        // {"code":0,"data":[1,2]} gives {"data":[1,2]}; any other value is stored as a string
        // below. If "data" is missing both reads fail and an empty object is returned.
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
