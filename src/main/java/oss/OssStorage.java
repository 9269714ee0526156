package oss;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import app.model.OssConfig;
import appcontext.AppContextHolder;
import callbacks.FileCallback;
import handlers.UploadResultHandler;

/**
 * An OSS bucket the app uploads to: its config (from /pub/Cfg3 "osscfg") and its client. Objects
 * land under config.keyPrefix; their URL is config.domain + "/" + key.
 */
public final class OssStorage {
    /** Configs from /pub/Cfg3; set by setConfig when the server config arrives. */
    public static OssConfig defaultConfig;
    public static OssConfig mainConfig;
    public static OssConfig altConfig;

    public OssConfig config;
    public OSSClient client;

    public static void setConfig(OssConfig ossConfig) {
        defaultConfig = ossConfig;
        mainConfig = ossConfig;
        altConfig = ossConfig;
    }

    /** Picks the default config and makes the client, once. */
    public final void ensureConfig() {
        if (config == null) {
            config = defaultConfig;
        }
        if (client == null && config != null) {
            client = new OSSClient(AppContextHolder.context, config.endpoint, new OssCredentialProvider(1, this));
        }
    }

    /** Uploads asynchronously; callback gets the object's URL or the failure text. */
    public final void putObject(PutObjectRequest request, String dir, String name, FileCallback callback) {
        ensureConfig();
        client.asyncPutObject(request, new UploadResultHandler(this, dir, name, callback, 15));
    }

    public final void upload(PutObjectRequest request, String dir, String name, FileCallback callback) {
        putObject(request, dir, name, callback);
    }
}
