/*
 * Sends device-level reports and job requests through one shared ApiClient, created along with the
 * lazily built singleton. Ad behaviour reports are keyed by oaid and action in AppSettings, so
 * each pair is sent once. loadOaid finds the oaid, from cache or from DeviceIdProvider, and
 * DeviceIdCallback feeds it into reportAction.
 */
package com.priratra.globallibs.business;

import ads.AdUploadCallback;
import app.api.ApiClient;
import android.text.TextUtils;
import app.deviceid.DeviceIdProvider;
import app.deviceid.OaidRequestTask;
import flags.FeatureFlags;
import appcontext.AppContextHolder;
import callbacks.FileCallback;
import app.settings.AppSettings;
import config.AppConfig;

import java.util.HashMap;

import org.json.JSONArray;

public final class BusinessApi {
    public static BusinessApi instance;
    public ApiClient api;

    public static BusinessApi getInstance() {
        if (instance == null) {
            (instance = new BusinessApi()).api = new ApiClient();
        }
        return instance;
    }

    public final void uploadBehaviour(int action, String oaid, String type) {
        // Example: action 13 and oaid A give the key uploadBehaviour_A_13. The key is written
        // before the request is issued, not when it succeeds.
        String sb = "uploadBehaviour_" + oaid + "_" + action;
        if (AppSettings.contains(sb)) {
            AppConfig.logInfo("同oaid动作重复提交：" + sb);
            return;
        }
        AppSettings.putString(sb, "1");
        HashMap hashMap = new HashMap();
        hashMap.put("oaid", oaid);
        hashMap.put("action", String.valueOf(action));
        hashMap.put("type", type);
        AdUploadCallback callback = new AdUploadCallback(action, 2, this);
        api.request(callback, "/user/AdUpload", hashMap);
    }

    /**
     * Synchronized so the check-and-mark in uploadBehaviour is serialized for calls made through
     * here. Action 13 first sends action 4 for the same oaid if that was never sent: a first call
     * with 13 sends 4 then 13, and a repeat sends nothing.
     */
    public final synchronized void reportAction(int action, String oaid, String from) {
        if (action == 13 && !AppSettings.contains("uploadBehaviour_" + oaid + "_4"))
            uploadBehaviour(4, oaid, from);
        uploadBehaviour(action, oaid, from);
    }

    /**
     * Does nothing outside the supported channels. reportId is the action reported once an oaid is
     * known; an unusable cached value triggers a fresh lookup through OaidRequestTask.
     */
    public final void loadOaid(int reportId) {
        if (!FeatureFlags.supportedChannels.contains(AppContextHolder.channel)) {
            return;
        }
        DeviceIdCallback idCallback = new DeviceIdCallback(this, reportId);
        DeviceIdProvider deviceIdProvider = DeviceIdProvider.getInstance();
        String oaid = deviceIdProvider.oaid;
        // a cached oaid is usable unless it is empty or the all-zero placeholder
        boolean usable = false;
        if (!TextUtils.isEmpty(oaid)) {
            usable = oaid == null || !oaid.equals("00000000-0000-0000-0000-000000000000");
        }
        if (usable) {
            idCallback.onSuccess(deviceIdProvider.oaid);
        } else {
            OaidRequestTask requestTask = new OaidRequestTask(deviceIdProvider, idCallback);
            deviceIdProvider.getDeviceIds(requestTask);
        }
    }

    public final void queryJobList(final String[] jobIds, final FileCallback callback) {
        HashMap map = new HashMap<>();
        String acc = new String();
        // Ids are joined in order by commas into a single id parameter, so an empty array sends an
        // empty string.
        for (int i = 0; i < jobIds.length; i++) {
            // Example: ids 7 and 9 give the string 7,9.
            acc = i == 0 ? jobIds[i] : acc + "," + jobIds[i];
        }
        map.put("id", acc);
        // Kind 6 falls to ResultCallback's default case, so the callback gets the data array as
        // JobItemEntity objects.
        ResultCallback jobCallback = new ResultCallback(callback, 6);
        api.request(jobCallback, "/jobtask/JobList", map);
    }

    /**
     * jobParams must be non-null, while jobresult is sent only when given. The callback receives
     * the raw response.
     */
    public final void submitJob(final String fileName, int jobType, JSONArray jobParams, JSONArray jobResult, final FileCallback callback) {
        HashMap map = new HashMap<>();
        map.put("filename", fileName);
        map.put("jobtype", Integer.toString(jobType));
        map.put("jobparams", jobParams.toString());
        if (jobResult != null)
            map.put("jobresult", jobResult.toString());
        api.request(callback, "/jobtask/SubmitJob", map);
    }

    /**
     * Reports action type 106; r0 and r1 are sent only when positive, so zero or negative values
     * are omitted.
     */
    public final void reportUserAction(int r0, int r1) {
        HashMap hashMap = new HashMap();
        hashMap.put("actiontype", String.valueOf(106));
        if (r0 > 0)
            hashMap.put("r0", String.valueOf(r0));
        if (r1 > 0)
            hashMap.put("r1", String.valueOf(r1));
        ApiClient apiClient = api;
        FileCallback resultCallback = new AdUploadCallback(106, 6, apiClient);
        apiClient.request(resultCallback, "/user/UserAction", hashMap);
    }
}
