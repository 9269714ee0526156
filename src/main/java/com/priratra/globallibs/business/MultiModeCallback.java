/*
 * One FileCallback whose behaviour depends on mode, so a single class serves several upload and
 * request flows. Mode 0 handles a string result after a one-second delay. Mode 1 posts event 101
 * and reports a stored Boolean. Mode 2 reads a JSON reply into a document URL. Other modes copy a
 * file to a target path. Failures go to target in every mode, cast to the type that mode expects.
 */
package com.priratra.globallibs.business;

import java.io.File;

import org.json.JSONObject;

import callbacks.ConsentCallback;
import callbacks.FileCallback;
import common.DelayedHandleTask;
import config.AppConfig;
import app.docs.DocumentHub;
import event.EventBus;
import app.filepicker.FileUtils;
import app.api.ApiClient;

public final class MultiModeCallback implements FileCallback {
    public final int mode;
    public final Object source;
    public final Object extra;
    public final Object target;

    // 构造参数根据模式不同对应匿名类捕获的局部变量
    public MultiModeCallback(Object a, Object b, Object c, int m) {
        // The second argument becomes target and the third becomes extra.
        mode = m;
        source = a;
        target = b;
        extra = c;
    }

    @Override
    public final void onSuccess(Object o) {
        FileCallback fc;
        switch (mode) {
            case 0:
                handleResult((String) o);
                return;
            case 1:
                // Event 101 is posted before target is told; the Boolean passed is the one given
                // at construction, not the result.
                EventBus.getInstance().post(101);
                fc = (FileCallback) target;
                fc.onSuccess((Boolean) extra);
                return;
            case 2:
                JSONObject jsonData = (JSONObject) o;
                if (jsonData == null) {
                    ((ConsentCallback) target).onFailure(null);
                } else {
                    // optString returns "" for a missing key, so a URL is built even without
                    // "download" or "url". A url "u?x=1" gives "u?x=1&downloadurl=<encoded
                    // download>&originfileurl=<encoded extra>", and DocumentHub.appVersion keeps
                    // the download value.
                    String downloaderUrl = jsonData.optString("download");
                    DocumentHub.appVersion = downloaderUrl;
                    String newUrl =
                            jsonData.optString("url") + "&downloadurl=" + ApiClient.urlEncode(DocumentHub.appVersion) + "&originfileurl=" + ApiClient.urlEncode((String) extra);

                    ((ConsentCallback) target).onSuccess(newUrl);
                }
                return;
            default:
                handleResult((String) o);
        }
    }

    @Override
    public final void onFailure(Object r) {
        switch (mode) {
            case 0:
                ((FileCallback) target).onFailure(r);
                break;
            case 1:
                ((FileCallback) target).onFailure(r);
                break;
            case 2:
                ((ConsentCallback) target).onFailure(r);
                break;
            default:
                ((FileCallback) target).onFailure(r);
                break;
        }
    }

    public final void handleResult(String jsonData) {
        Boolean uploadToTemp;
        Object targetPath;
        switch (mode) {
            case 0:
                targetPath = extra;
                FileCallback fc = (FileCallback) target;
                // The result, the path in extra and the target go to a DelayedHandleTask that runs
                // after 1000 ms.
                AppConfig.runDelayed(1000, new DelayedHandleTask(this, jsonData, (String) targetPath, fc, 8));
                break;
            default:
                File file = (File) source;
                // A file whose length is 0, which File.length also reports for a missing file,
                // fails without copying.
                if (file.length() <= 0L) {
                    ((FileCallback) target).onFailure(null);
                } else {
                    targetPath = extra;
                    uploadToTemp = FileUtils.copyFile(file, (String) targetPath);
                    // The source is deleted whether or not the copy worked; only the copy result
                    // decides success or failure.
                    file.delete();
                    AppConfig.log(file.getAbsolutePath());
                    AppConfig.log((String) targetPath);
                    if (uploadToTemp) {
                        ((FileCallback) target).onSuccess(null);
                    } else {
                        ((FileCallback) target).onFailure(null);
                    }
                }
                return;
        }
    }

    public MultiModeCallback(DocumentHub hub, String taskType, FileCallback callback) {
        // Mode 0 with the hub as source, the task type as extra and the callback as target.
        mode = 0;
        source = hub;
        extra = taskType;
        target = callback;
    }
}
