/*
 * Uploads local file URIs to OSS object storage and turns form data that holds those URIs into
 * JSON carrying their uploaded URLs. collectUris records each Uri as a pendingUris key with a null
 * URL. uploadPending then starts one upload for the first entry that is still null and reports
 * success through callback once none is null. toJsonObject swaps each Uri for its entry in
 * pendingUris, and uploadAsJson writes such JSON as a text object under the user's storage
 * directory. The instance from getInstance keeps the map and callback between these calls.
 */
package com.priratra.globallibs.business;

import android.net.Uri;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.priratra.globallibs.file.FileInfo;

import appcontext.AppContextHolder;
import callbacks.ConsentCallback;
import config.AppConfig;
import app.filepicker.FileUtils;
import handlers.UploadResultHandler;
import app.model.OssConfig;
import app.model.UserInfo;
import oss.OssCredentialProvider;
import oss.OssProgressListener;
import oss.OssStorage;
import app.util.DateFormatter;
import timing.UploadTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FileUploadManager {

    /**
     * Created lazily by getInstance and reused after that.
     */
    public static FileUploadManager instance;
    public ConsentCallback callback;
    /**
     * Keyed by Uri, so a Uri collected twice is uploaded once; the value stays null until a URL is
     * stored for it.
     */
    public final HashMap<Uri, String> pendingUris = new HashMap<>();

    /**
     * 缓存模式
     */
    public boolean tempMode = false;

    public static FileUploadManager getInstance() {
        if (instance == null) {
            instance = new FileUploadManager();
        }
        return instance;
    }

    // Uploads the first uri without a url yet; reports success once none is left
    public final void uploadPending() {
        Uri pendingUri;
        // Scans in HashMap order and returns right after starting one upload, so each call starts
        // at most one upload. A map with no null values, including an empty map, goes straight to
        // onSuccess.
        for (Map.Entry<Uri, String> entry : pendingUris
                .entrySet()) {
            pendingUri = entry.getKey();
            String pendingUrl = entry.getValue();
            if (pendingUrl == null) {
                if (tempMode) {
                    FileUploader uploader = FileUploader.getInstance();
                    UploadCallback uploadCallback = new UploadCallback(this, pendingUri, 0);
                    FileInfo info = FileUtils.getFileInfoFromUri(pendingUri);
                    OssStorage storage = uploader.storage;
                    // The bucket config is chosen only while the storage has none; once set, it is
                    // kept for later uploads.
                    if (storage.config == null) {
                        // pick the bucket config, by the account when enabled
                        if (!AppConfig.useAccountRegion()) {
                            storage.config = OssStorage.defaultConfig;
                            // The client is built lazily against the chosen endpoint and reused
                            // once it exists.
                            if (storage.client == null && storage.config != null) {
                                OssCredentialProvider provider = new OssCredentialProvider(1, storage);
                                storage.client = new OSSClient(AppContextHolder.context, storage.config.endpoint, provider);
                            }
                        } else {
                            UserInfo memberInfo = AccountManager.getInstance().memberInfo;
                            OssConfig mainConfig = OssStorage.mainConfig;
                            if (memberInfo == null) {
                                storage.config = mainConfig;
                            } else if (memberInfo.storageType == 99) {
                                storage.config = OssStorage.altConfig;
                            } else {
                                storage.config = mainConfig;
                            }
                            if (storage.client == null && storage.config != null) {
                                OssCredentialProvider provider = new OssCredentialProvider(1, storage);
                                storage.client = new OSSClient(AppContextHolder.context, storage.config.endpoint, provider);
                            }
                        }
                    }
                    // Before the server config has arrived there is no bucket, and the upload fails.
                    if (storage.config == null) {
                        uploadCallback.onFailure(null);
                        return;
                    }
                    // App id A and uid 7 give "temp_files/A/7/". A file "report" with extension
                    // "pdf" becomes "<time>_report.pdf", and the key is the config prefix, a
                    // slash, then dir and file name.
                    String dir = "temp_files/" + AppContextHolder.appId + "/" + AppContextHolder.credential.uid + "/";
                    String fileName = DateFormatter.currentTimeString() + "_" + info.fileName + "." + info.fileExt;
                    String objectKey = storage.config.keyPrefix + "/" + dir + fileName;
                    PutObjectRequest request = new PutObjectRequest(storage.config.bucket, objectKey, info.fileUri);
                    AppConfig.track("\u6587\u4ef6\u4e0a\u4f20");
                    // The start time is stored in UploadTimer before the request is sent.
                    UploadTimer.startTime = System.currentTimeMillis();
                    request.setProgressCallback(new OssProgressListener(uploadCallback, 1));
                    storage.client.asyncPutObject(request, new UploadResultHandler(storage, dir, fileName, uploadCallback, 15));
                } else {
                    // Outside temp mode the Uri goes to FileUploader with an UploadCallback in
                    // mode 1.
                    FileUploader.getInstance().upload(pendingUri, new UploadCallback(this, pendingUri, 1));
                }
                return;
            }
        }

        // callback must be non-null here, and collectUris sets it to null, so it has to be
        // assigned after collecting.
        this.callback.onSuccess(Boolean.TRUE);
    }

    public final void collectUriList(ArrayList data) {
        Iterator it = data.iterator();
        while (it.hasNext()) {
            // Each element must be a HashMap, or the cast throws ClassCastException.
            this.collectUris((HashMap) it.next());
        }
    }

    public final void collectUris(HashMap jsonData) {
        Object uriObj;
        if (jsonData != null) {
            // Collecting resets callback, so the caller sets it afterwards.
            this.callback = null;
            Uri uri;
            Iterator it = jsonData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                uriObj = entry.getValue();
                // Only Uri and Uri[] values are collected and other values are ignored; a null map
                // leaves both fields unchanged.
                if (uriObj instanceof Uri) {
                    uri = (Uri) uriObj;
                    this.pendingUris.put(uri, null);
                } else if (uriObj instanceof Uri[]) {
                    Uri[] uris = (Uri[]) uriObj;
                    int count = uris.length;

                    for (int i = 0; i < count; ++i) {
                        uri = uris[i];
                        this.pendingUris.put(uri, null);
                    }
                }
            }

        }
    }

    public final JSONArray toJsonArray(List list) {
        JSONArray array = new JSONArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            array.put(this.toJsonObject((HashMap) it.next()));
        }
        return array;
    }

    /**
     * Returns null for null input; otherwise it copies every entry, with keys cast to String.
     */
    public final JSONObject toJsonObject(HashMap data) {
        JSONObject jsonObject = null;
        if (data != null) {
            jsonObject = new JSONObject();
            Iterator it = data.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();

                try {
                    if (value instanceof Uri) {
                        // A Uri becomes its uploaded URL; with no URL stored the lookup gives
                        // null, and org.json's put then removes the key instead of adding it.
                        jsonObject.put(key, this.pendingUris.get((Uri) entry.getValue()));
                    } else if (value instanceof Uri[]) {
                        Uri[] uris = (Uri[]) entry.getValue();
                        JSONArray array = new JSONArray();
                        int count = uris.length;

                        for (int i = 0; i < count; ++i) {
                            Uri uri = uris[i];
                            // Inside an array a missing URL is added as a null element, so
                            // positions still match the Uri array.
                            array.put(this.pendingUris.get(uri));
                        }
                        jsonObject.put(key, array);
                    } else if (value instanceof String[]) {
                        String[] strArr = (String[]) entry.getValue();
                        JSONArray array = new JSONArray();
                        int count = strArr.length;

                        for (int i = 0; i < count; ++i) {
                            String str = strArr[i];
                            array.put(str);
                        }
                        jsonObject.put(key, array);
                    } else {
                        jsonObject.put(key, entry.getValue());
                    }
                } catch (Exception e) {
                    // JSON errors, such as a non-finite number, are rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        }
        return jsonObject;
    }

    public final void uploadAsJson(HashMap data, ConsentCallback callback) {
        if (data == null) {
            // A null map counts as nothing to upload and succeeds with null.
            callback.onSuccess(null);
        } else {
            String jsonStr = this.toJsonObject(data).toString();
            FileUploader uploader = FileUploader.getInstance();
            JsonUploadCallback uploadCallback = new JsonUploadCallback(this, 0, callback);
            int uid = AppContextHolder.credential.uid;
            String dir = "user_storage/" + AppContextHolder.appId + "/" + uid + "/";
            OssStorage ossUploader = uploader.ossClient;
            StringBuilder builder = new StringBuilder();
            // a random six-digit number stands in when there is no user id
            int suffix = uid == 0 ? (int) (Math.random() * 900000.0) + 100000 : uid;
            // Uid 42 gives "<time>42.txt", with no separator between time and id.
            String fileName = builder.append(DateFormatter.currentTimeString() + suffix).append(".txt").toString();
            ossUploader.ensureConfig();
            // ensureConfig can leave config null; the upload then fails with a null reason.
            if (ossUploader.config == null) {
                uploadCallback.onFailure(null);
                return;
            }
            String objectKey = ossUploader.config.keyPrefix + "/" + dir + fileName;
            // The JSON text is uploaded as bytes in the platform default charset.
            ossUploader.putObject(new PutObjectRequest(ossUploader.config.bucket, objectKey, jsonStr.getBytes()), dir,
                    fileName, uploadCallback);
        }
    }
}
