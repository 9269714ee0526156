/*
 * Holds the account state in a lazily created singleton and issues the login, user-info and
 * startup-config requests through BusinessApi's ApiClient. For user info and config,
 * ResultCallback first turns the JSON into a model. ResponseCallback then routes each outcome back
 * here by kind: login replies reach handleLoginResponse or handleTokenLogin, user info ends in
 * setMemberInfo, and the config lands in user. Login state is memberInfo, while uid and token live
 * in AppContextHolder's credential and AppSettings. Changes are posted on EventBus as codes 100 to
 * 103.
 */
package com.priratra.globallibs.business;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Base64;

import android.text.TextUtils;
import app.api.ApiClient;
import codec.CharTables;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.analytics.MobclickAgent;
import dialog.LoginDialog;
import event.EventBus;
import flags.FeatureFlags;
import appcontext.AppContextHolder;
import okhttp3.Request;
import callbacks.FileCallback;
import app.model.Credential;
import app.model.SignatureInfo;
import app.model.SkuInfo;
import app.model.UserInfo;
import com.priratra.cnlibs.wxapi.AppRegister;
import sdk.SdkRegistry;
import app.settings.AppSettings;
import config.AppConfig;
import wechat.WxHolder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountManager {
    public static AccountManager instance;
    /**
     * Startup config model, null until the /pub/Cfg3 request from initConfig succeeds.
     */
    public app.model.AppConfig user;
    /**
     * Non-null means logged in for isLoggedIn; it is set through setMemberInfo.
     */
    public UserInfo memberInfo;
    public boolean sdkInited = false;
    public boolean cfgReady = false;

    /**
     * Posts 100 for the loaded config, plus 101 when a user is already loaded.
     */
    public static void markReady(AccountManager accountManager) {
        accountManager.cfgReady = true;
        EventBus.getInstance().post(100);
        if (accountManager.isLoggedIn().booleanValue()) {
            EventBus.getInstance().post(101);
        }
    }

    /**
     * Stores uid and token, loads the user info, and finally hands the caller the server's islogin
     * flag through LoginCallback.
     */
    public static void handleLoginResponse(AccountManager accountManager, FileCallback callback, JSONObject jSONObject) {
        AppContextHolder.saveCredential(jSONObject.optInt("uid"), jSONObject.optString("token"));
        boolean isLogin = jSONObject.optBoolean("islogin");
        // A response with islogin false reports the oaid with action 4 when ad reporting is on;
        // BusinessApi sends each oaid and action pair once.
        if (!isLogin && FeatureFlags.adReportEnabled) {
            SdkRegistry.get();
            BusinessApi.getInstance().loadOaid(4);
        }
        accountManager.fetchUserInfo(new LoginCallback(callback, isLogin));
    }

    /**
     * An empty token means there is no new credential, so user info is fetched with the stored
     * one, failing at once if its uid is not positive. Otherwise a LoginDialog of dialogType asks
     * whether to switch account, and LoginFlowListener acts on the answer.
     */
    public static void handleTokenLogin(AccountManager accountManager, int dialogType, JSONObject jSONObject, FileCallback callback) {
        if (jSONObject.optString("token").isEmpty()) {
            Boolean isLogin = jSONObject.optBoolean("islogin");
            accountManager.fetchUserInfo(new LoginCallback(callback, isLogin));
        } else {
            new LoginDialog(dialogType).show(ActivityTracker.getInstance().currentActivity,
                    new LoginFlowListener(accountManager, callback, jSONObject));
        }
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Starts the native library on supported channels, Umeng once per SdkRegistry.umengInited,
     * WeChat when options are set, then the SdkRegistry manager and an oaid report with action 1.
     */
    public static void initSdk() {
        if (FeatureFlags.supportedChannels.contains(AppContextHolder.channel)) {
            // Without the native part of the MSA SDK (the stand-in in stubs/ has none) the ids still come from MdidSdkHelper.
            try {
                System.loadLibrary("msaoaidsec");
            } catch (UnsatisfiedLinkError e) {
                AppConfig.logError(e);
            }
        }
        if (!SdkRegistry.umengInited) {
            String umAppKey = AppConfig.getMetaData(AppContextHolder.context, "UM_APPKEY");
            Context context = AppContextHolder.context;
            String umChannelId;
            // The manifest channel is stored on first run, and later runs reuse the stored value.
            if (AppSettings.contains("user_channel")) {
                umChannelId = AppSettings.getString("user_channel");
            } else {
                umChannelId = AppConfig.getMetaData(context, "APP_CHANNEL");
                AppSettings.putString("user_channel", umChannelId);
            }
            // umengInited is set even in test mode, where Umeng is skipped, so the block is not
            // retried.
            if (!AppConfig.isTestMode()) {
                UMConfigure.init(AppContextHolder.context, umAppKey, umChannelId, 1, null);
            }
            SdkRegistry.umengInited = true;
        }
        if (AppConfig.weChatOptions != null) {
            String wxAppId = AppConfig.getMetaData(AppContextHolder.context, "WX_APPID");
            Context context = AppContextHolder.context;
            WxHolder.appId = wxAppId;
            (WxHolder.api = WXAPIFactory.createWXAPI(context, wxAppId, false)).registerApp(WxHolder.appId);
            // API 26 and above use the flags overload with RECEIVER_EXPORTED; older levels use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= 26) {
                context.registerReceiver(new AppRegister(),
                        new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(new AppRegister(),
                        new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
        }
        if (SdkRegistry.sdkManager == null) {
            SdkRegistry.sdkManager = new SdkRegistry();
        }
        BusinessApi.getInstance().loadOaid(1);
    }

    /**
     * Clears the stored member title, then requests /pub/Cfg3: ResultCallback kind 3 builds the
     * config model, and ResponseCallback kind 4 stores it and the OSS settings before
     * ChainCallback kind 4 runs.
     */
    public final void initConfig() {
        AppSettings.putString("member_info", null);
        ChainCallback chainCallback = new ChainCallback(4, this);
        BusinessApi businessApi = BusinessApi.getInstance();
        ResponseCallback onSuccess = new ResponseCallback(this, chainCallback, 4);
        businessApi.api.request(new ResultCallback(onSuccess, 3), "/pub/Cfg3", null);
        // When first-in consent is required, the SDKs wait until AppSettings holds mmkv_first_in;
        // sdkInited stops a second start.
        if (!this.sdkInited && (!FeatureFlags.requireFirstInConsent ? true : AppSettings.contains("mmkv_first_in"))) {
            initSdk();
            this.sdkInited = true;
            AppConfig.logInfo("sdk inited");
        }
    }

    /**
     * Gets an OSS upload signature with a blocking call, so it must run off the main thread. The
     * signed parameters become JSON, then Base64 without line wraps (flag 2), then pass through
     * the character tables and URL encoding into the e parameter; the decrypted reply becomes a
     * SignatureInfo.
     */
    public static SignatureInfo fetchOssSign(String signContent) {
        BusinessApi businessApi = BusinessApi.getInstance();
        HashMap map = new HashMap<>();
        map.put("signcontent", signContent);
        ApiClient api = businessApi.api;
        ApiClient.addSignature(map);
        JSONObject paramsJson = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            try {
                paramsJson.put((String) entry.getKey(), entry.getValue());
            } catch (JSONException error) {
                AppConfig.logError(error);
            }
        }
        String params = paramsJson.toString();
        AppConfig.logInfo(params);
        byte[] encoded = Base64.encode(params.getBytes(), 2);
        char[] chars = new String(encoded).toCharArray();
        char[] mapped = new char[chars.length];
        // substitute each Base64 character through the custom alphabet
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            int j = 0;
            while (true) {
                char[] standard = CharTables.standardChars;
                // A character missing from the standard table is kept; a match becomes the custom
                // character at the same index.
                if (j >= standard.length) {
                    break;
                }
                if (ch == standard[j]) {
                    ch = CharTables.customChars[j];
                    break;
                }
                j++;
            }
            mapped[i] = ch;
        }
        String payload = new String(mapped);
        StringBuilder builder = new StringBuilder(ApiClient.baseUrl() + "service_").append(AppContextHolder.productName)
                .append("/user/OSSUploadSign?e=");
        try {
            payload = URLEncoder.encode(payload, "utf-8");
        } catch (UnsupportedEncodingException error) {
            AppConfig.logError(error);
        }
        String url = builder.append(payload).toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        AppConfig.logInfo(url);
        JSONObject responseJson;
        try {
            String body = api.httpClient.newCall(request).execute().body().string();
            AppConfig.logInfo(body);
            responseJson = ApiClient.decryptPayload(new JSONObject(body));
        } catch (JSONException | IOException error) {
            MobclickAgent.onEvent(AppContextHolder.context, "\u7f51\u7edc\u8fde\u63a5", error.getMessage());
            AppConfig.logError(error);
            responseJson = null;
        }
        return new SignatureInfo(responseJson);
    }

    /**
     * If a user is loaded the callback fails with null and nothing is sent; otherwise
     * ResponseCallback kind 3 passes the reply to handleLoginResponse.
     */
    public final void uuidLogin(FileCallback callback) {
        if (isLoggedIn()) {
            callback.onFailure(null);
            return;
        }
        BusinessApi instance = BusinessApi.getInstance();
        ResponseCallback callback2 = new ResponseCallback(this, callback, 3);
        HashMap map = new HashMap<>();
        map.put("uuid", AppContextHolder.getUuid());
        map.put("devicemodel", Build.MODEL);
        instance.api.request(callback2, "/user/UUIDLogin", map);
    }

    /**
     * Binds phone str using code str2; on success ResponseCallback kind 6 fetches user info again,
     * and on failure fileCallback is told directly.
     */
    public final void bindPhone(String str, String str2, FileCallback fileCallback) {
        BusinessApi instance = BusinessApi.getInstance();
        ResponseCallback cb = new ResponseCallback(this, fileCallback, 6);
        HashMap map = new HashMap<>();
        map.put("vcode", str2);
        map.put("phone", str);
        instance.api.request(cb, "/user/BindPhone", map);
    }

    /**
     * Reflects loaded user info, not the stored credential, so during a login it stays false until
     * setMemberInfo receives the fetched user.
     */
    public final Boolean isLoggedIn() {
        return this.memberInfo != null ? true : false;
    }

    public final Boolean isMemberValid() {
        UserInfo userInfo = this.memberInfo;
        if (userInfo == null) {
            return Boolean.FALSE;
        }
        String memberPhone = userInfo.phone;
        // Uses contains, so a phone holding that digit run anywhere counts; an empty or null phone
        // never does.
        boolean isTestAccount = !TextUtils.isEmpty(memberPhone) && memberPhone.contains("13000000000");
        // a test account counts as valid; otherwise either membership field must be set
        return !isTestAccount && userInfo.memberInfo == null ? userInfo.remark != null : true;
    }

    /**
     * Posts 102 while memberInfo is still set, then setMemberInfo(null) clears it and posts 103.
     */
    public final void logout() {
        Credential credential = AppContextHolder.credential;
        AppSettings.remove("mmkv_credential_uid");
        AppSettings.remove("mmkv_credential_token");
        credential.uid = 0;
        credential.token = null;
        EventBus.getInstance().post(102);
        setMemberInfo(null);
    }

    /**
     * A uid of zero or less fails the callback with null and sends nothing. Otherwise
     * ResultCallback kind 5 builds a UserInfo and ResponseCallback kind 5 passes it to
     * setMemberInfo before the callback gets TRUE.
     */
    public final void fetchUserInfo(final FileCallback callback) {
        if (!Boolean.valueOf(AppContextHolder.credential.uid > 0)) {
            callback.onFailure(null);
            return;
        }
        BusinessApi instance = BusinessApi.getInstance();
        ResponseCallback responseCallback = new ResponseCallback(this, callback, 5);
        HashMap hashMap = new HashMap<>();
        hashMap.put("editor", "" + FeatureFlags.editorId);
        ApiClient api = instance.api;
        api.request(new ResultCallback(responseCallback, 5), "/user/GetUInfo", hashMap);
    }

    public final void setMemberInfo(UserInfo memberInfo) {
        this.memberInfo = memberInfo;
        if (memberInfo != null) {
            // Free mode drops the user's memberInfo and the stored title, so isMemberValid then
            // rests on the test phone or remark.
            if (AppConfig.isFreeMode()) {
                UserInfo userInfo = this.memberInfo;
                if (SdkRegistry.memberManager == null) {
                    SdkRegistry.memberManager = new SdkRegistry();
                }
                AppSettings.putString("member_info", null);
                userInfo.memberInfo = null;
            } else {
                SkuInfo skuInfo = memberInfo.skuInfo;
                // Without skuInfo the stored title is left unchanged.
                if (skuInfo != null) {
                    AppSettings.putString("member_info", skuInfo.title);
                }
            }
        } else {
            AppSettings.putString("member_info", null);
        }
        EventBus.getInstance().post(103);
    }
}
