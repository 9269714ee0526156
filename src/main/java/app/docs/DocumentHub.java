/*
 * Gathers unrelated app helpers behind one class: lazily created shared instances, calls to the
 * business API for task queries, uploads and saved-document notices, a device-data report and
 * bug-log upload over the static rpcClient, analytics and paging log output, and a factory that
 * reads calendar-item styling from a theme style. Network helpers read AppConfig.isDebug() and, in
 * debug builds, log locally instead of sending where the code checks it. reportData and
 * collectBugTrackLog both read rpcClient, so it must be assigned before either is called. Several
 * methods are no-ops or return fixed values such as the shared empty key array.
 */
package app.docs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import androidx.core.util.Preconditions;

import app.api.ApiClient;

import app.filepicker.FileUtils;


import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.FileUploadManager;
import com.priratra.globallibs.business.TaskRequestCallback;
import com.priratra.globallibs.business.TaskStatusCallback;
import com.priratra.globallibs.file.FileInfo;
import com.umeng.analytics.MobclickAgent;

import config.AppConfig;


import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;


import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;


import rpc.RpcClient;
import rpc.model.DocMenuBinding;
import rpc.model.ReportResult;


import util.CommonUtils;

import callbacks.FileCallback;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.priratra.globallibs.business.ResultCallback;
import appcontext.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;


public class DocumentHub {
    public static boolean enabled;
    public static DocumentHub cacheInstance;
    /**
     * Shared by reportData and collectBugTrackLog; both dereference it without a null check, so a
     * call before it is assigned throws NullPointerException.
     */
    public static RpcClient rpcClient;
    public static DocumentHub loaderInstance;
    public static DocumentHub statsInstance;
    public static DocumentHub helperInstance;
    public static DocumentHub configInstance;
    public static DocumentHub uploadInstance;
    public static DocumentHub taskInstance;
    public static DocumentHub sessionInstance;
    public static String appId;
    public static String appVersion;
    public static DocumentHub instance;

    /**
     * Creates the helper instance on the first call and returns that same object afterwards;
     * getInstance and getSessionInstance follow the same pattern with their own fields.
     */
    public static DocumentHub getHelper() {
        if (helperInstance == null) {
            helperInstance = new DocumentHub();
        }
        return helperInstance;
    }

    public static DocumentHub getInstance() {
        if (instance == null) {
            instance = new DocumentHub();
        }
        return instance;
    }

    public static DocumentHub getSessionInstance() {
        if (sessionInstance == null) {
            sessionInstance = new DocumentHub();
            AppConfig.isDebug();
        }
        return sessionInstance;
    }

    /**
     * Sends taskid and tasktype to the QueryTask endpoint; TaskStatusCallback receives the hub,
     * caller callback and both ids, so the reply can be matched to the task that was asked about.
     */
    public static void queryTask(DocumentHub documentHub, FileCallback fileCallback, String str, String str2) {
        BusinessApi api = BusinessApi.getInstance();
        TaskStatusCallback callback = new TaskStatusCallback(documentHub, fileCallback, str, str2);
        HashMap map = new HashMap<>();
        map.put("taskid", str);
        map.put("tasktype", str2);
        api.api.request(new ResultCallback(callback, 2), "/user/QueryTask", map);
    }

    /**
     * Puts the upload manager into temp mode and registers the URIs found in the map before the
     * callback is set and uploading starts. TaskRequestCallback holds the map, request string and
     * caller callback so it can continue the request once pending uploads finish.
     */
    public void submitBusinessRequest(final FileCallback fileCallback, final String str, final HashMap hashMap) {
        FileUploadManager uploadManager = FileUploadManager.getInstance();
        uploadManager.tempMode = true;
        uploadManager.collectUris(hashMap);
        FileUploadManager pendingManager = FileUploadManager.getInstance();
        // The callback must be in place before uploadPending runs, otherwise completion of the
        // pending uploads would not reach this request.
        pendingManager.callback = new TaskRequestCallback(this, uploadManager, hashMap, str, fileCallback);
        pendingManager.uploadPending();
    }

    public DocumentHub() {
    }

    public static final DocumentHub defaultHub = new DocumentHub();
    public static final DocumentHub factoryHub = new DocumentHub();
    public static final String[] emptyStrings = new String[0];
    public static final DocumentHub poolHub = new DocumentHub();
    public static final DocumentHub callbackHub = new DocumentHub();
    public static final DocumentHub providerHub = new DocumentHub();

    /**
     * Rejects a negative inset on any side with IllegalArgumentException; the colors, stroke width
     * and shape passed in are not stored on the instance.
     */
    public DocumentHub(
            ColorStateList colorStateList,
            ColorStateList colorStateList2,
            ColorStateList colorStateList3,
            int strokeWidth,
            ShapeAppearanceModel stateListBuilder,
            Rect insets) {
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
    }

    /**
     * Reads insets, three color lists, a stroke size and a shape model from the given style,
     * releases the TypedArray, then builds a hub through the validating constructor. A style id of
     * zero fails the precondition before any attributes are read.
     */
    public static DocumentHub fromStyle(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(styleResId,
                        com.google.android.material.R.styleable.MaterialCalendarItem);
        int dimensionPixelOffset1 = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // Rect takes left, top, right, bottom, so left comes from index 0, top from index 2, right
        // from index 1 and bottom from index 3; an attribute that is absent becomes 0.
        Rect insets = new Rect(
                dimensionPixelOffset1, dimensionPixelOffset2,
                dimensionPixelOffset3, dimensionPixelOffset4
        );
        ColorStateList colorStateList =
                MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        ColorStateList colorStateList2 =
                MaterialResources.getColorStateList(context, obtainStyledAttributes, 9);
        ColorStateList colorStateList3 =
                MaterialResources.getColorStateList(context, obtainStyledAttributes, 7);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeAppearanceModel.Builder stateListSpec =
                ShapeAppearanceModel.builder(
                        context,
                        obtainStyledAttributes.getResourceId(5, 0),
                        obtainStyledAttributes.getResourceId(6, 0));
        ShapeAppearanceModel stateListBuilder1 = stateListSpec.build();
        // The TypedArray is recycled only after every attribute has been read; reading from it
        // after this point is not allowed.
        obtainStyledAttributes.recycle();

        return new DocumentHub(
                colorStateList,
                colorStateList2,
                colorStateList3,
                dimensionPixelSize,
                stateListBuilder1,
                insets);
    }

    /**
     * Builds the file name by joining fileName and fileExt with a dot, so a name of report with
     * extension docx gives report.docx. In debug builds it only logs; otherwise it posts the name
     * and download URL to the DocSavedNotify endpoint and logs the outcome.
     */
    public static void notifyDocSaved(final String filePathName, final String filePath) {
        FileInfo fileInfoFromPath = FileUtils.getFileInfoFromPath(filePathName);
        String format = fileInfoFromPath.fileName + "." + fileInfoFromPath.fileExt;
        BusinessApi api = BusinessApi.getInstance();
        if (AppConfig.isDebug()) {
            AppConfig.log("docSaveToRecovery jump.    " + format + "    " + filePath);
        } else {
            HashMap map = new HashMap<>();
            map.put("filename", format);
            map.put("download_url", filePath);
            ApiClient client = api.api;
            client.request(new FileCallback() {
                @Override
                public void onSuccess(Object value) {
                    AppConfig.log("DocSavedNotify ok " + format);
                }
                @Override
                public void onFailure(Object reason) {
                    AppConfig.logError("DocSavedNotify failed " + reason);
                }
            }, "/storage/DocSavedNotify", map);
        }
    }

    /**
     * Forwards the action code to the business API's user-action report with a fixed first
     * argument of 2.
     */
    public static void sendStat(int action) {
        BusinessApi.getInstance().reportUserAction(2, action);
    }

    public void refresh() {
    }

    /**
     * Allocates a new bitmap on every call; nothing is pooled or reused, and getDirtyBitmap does
     * the same.
     */
    public Bitmap obtainBitmap(int w, int h, Bitmap.Config config) {
        return Bitmap.createBitmap(w, h, config);
    }

    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    public void onTrim(int level) {
    }

    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    /**
     * Always throws, so any caller reaching this method fails at once; getStatics below behaves
     * the same way.
     */
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        String msg = "This should never happen, if this method was called it means we're trying to reach into "
                + "WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily";
        throw new UnsupportedOperationException(msg);
    }

    public StaticsBoundaryInterface getStatics() {
        String msg = "This should never happen, if this method was called it means we're trying to reach into "
                + "WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily";
        throw new UnsupportedOperationException(msg);
    }

    public void clearCache() {
    }

    public Bitmap getDirtyBitmap(int w, int h, Bitmap.Config config) {
        return Bitmap.createBitmap(w, h, config);
    }

    /**
     * Returns the shared zero-length array, so every caller gets the same instance.
     */
    public String[] getKeys() {
        return emptyStrings;
    }

    /**
     * Copies os, RPC version and the identifier fields into a request with bizType 1, runs the
     * service call on a new thread and polls for its result. Returns null when the service is
     * absent, the call yields null, or no answer arrives in time; otherwise maps resultData into a
     * ReportResult.
     */
    public ReportResult reportData(DocMenuBinding params) throws InterruptedException {
        DataReportRequest request = new DataReportRequest();
        request.os = (String) params.os;
        request.rpcVersion = (String) params.rpcVersion;
        request.bizType = "1";

        Map<String, String> bizData = new HashMap<>();
        request.bizData = bizData;
        bizData.put("apdid", (String) params.apdid);
        bizData.put("apdidToken", (String) params.apdidToken);
        bizData.put("umidToken", (String) params.umidToken);
        bizData.put("dynamicKey", (String) params.dynamicKey);
        request.deviceData = (Map) params.deviceData;

        RpcClient client = rpcClient;
        DataReportService service = client.dataReportService;
        ReportResult reportResult = null;
        AtomicReference<DataReportResult> holder = new AtomicReference<>();
        if (service != null) {
            new Thread(() -> holder.set(service.reportData(request))).start();
            // wait up to five minutes for the background call to deliver its result
            for (int remaining = 300000; holder.get() == null && remaining >= 0; remaining -= 50) {
                Thread.sleep(50L);
            }
        }
        DataReportResult result = holder.get();

        ReportResult apdidResult = new ReportResult();
        if (result != null) {
            apdidResult.success = result.success;
            apdidResult.resultCode = result.resultCode;
            Map<String, String> resultData = result.resultData;
            if (resultData != null) {
                apdidResult.apdid = resultData.get("apdid");
                apdidResult.apdidToken = resultData.get("apdidToken");
                apdidResult.dynamicKey = resultData.get("dynamicKey");
                apdidResult.timeInterval = resultData.get("timeInterval");
                apdidResult.webrtcUrl = resultData.get("webrtcUrl");
                apdidResult.empty = "";
                // Only characters 0 and 2 are used, so a value such as 1,0 gives drmSwitch1 of 1
                // and drmSwitch2 of 0; a two-character value sets only drmSwitch1.
                String drmSwitch = resultData.get("drmSwitch");
                if (CommonUtils.isNotBlank(drmSwitch)) {
                    if (drmSwitch.length() > 0) {
                        apdidResult.drmSwitch1 = "" + drmSwitch.charAt(0);
                    }
                    if (drmSwitch.length() >= 3) {
                        apdidResult.drmSwitch2 = "" + drmSwitch.charAt(2);
                    }
                }
                // apseDegrade is set only when the key exists, so an absent key leaves the field
                // at whatever ReportResult starts with.
                if (resultData.containsKey("apse_degrade")) {
                    apdidResult.apseDegrade = resultData.get("apse_degrade");
                }
            }
            reportResult = apdidResult;
        }
        return reportResult;
    }

    /**
     * Returns false for blank input, a missing service, a failed call or a blank reply; otherwise
     * parses the reply as JSON and returns its success value, and a reply without that key raises
     * JSONException.
     */
    public boolean collectBugTrackLog(String extInfo) throws JSONException {
        RpcClient client = rpcClient;
        if (!CommonUtils.isBlank(extInfo)) {
            BugTrackMessageService service = client.bugTrackService;
            if (service != null) {
                String result = null;
                try {
                    // The text is encoded by CommonUtils before it is passed to the bug-track
                    // service.
                    result = service.logCollect(CommonUtils.encodeLogContent(extInfo));
                } catch (Throwable e) {
                    // a failed call is treated like an empty response
                }
                if (!CommonUtils.isBlank(result)) {
                    return (Boolean) new JSONObject(result).get("success");
                }
            }
        }
        return false;
    }

    /**
     * Always logs the event code and map locally; the analytics agent is called only in non-debug
     * builds, using the application context from AppContextHolder.
     */
    public void logAnalyticsEvent(String code, HashMap<String, String> report) {
        AppConfig.log("AnalyticsSDK event=" + code + ";" + report);
        if (!AppConfig.isDebug()) {
            MobclickAgent.onEvent(AppContextHolder.context, code, report);
        }
    }

    /**
     * Type 0 selects the Word template, 1 the spreadsheet and 2 the presentation, with the host
     * chosen by the overseas flag; any other type returns null, so callers must handle a missing
     * URL.
     */
    public static String getNewDocumentUrl(int type) {
        boolean isOverseas = AppConfig.isOverseas();
        if (type == 0) {
            if (!isOverseas) {
                return "http://cn.docs.example/docs/3/new.docx";
            }
            return "http://global.docs.example/appres/en/new.docx";
        } else if (type == 1) {
            if (!isOverseas) {
                return "http://cn.docs.example/docs/3/new.xlsx";
            }
            return "http://global.docs.example/appres/en/new.xlsx";
        } else if (type == 2) {
            if (!isOverseas) {
                return "http://cn.docs.example/docs/3/new.pptx";
            }
            return "http://global.docs.example/appres/en/new.pptx";
        } else {
            return null;
        }
    }

    /**
     * Checks whether the Paging tag is enabled for the given level through the platform log
     * settings.
     */
    public static boolean isLoggable(int level) {
        return Log.isLoggable("Paging", level);
    }

    /**
     * Level 2 goes to Log.v and level 3 to Log.d under the Paging tag; any other level throws
     * IllegalArgumentException. A null message is rejected before the level is checked.
     */
    public static void logPaging(int level, String message) {
        String logMessage = message;
        CommonUtils.checkNotNullParameter(logMessage, "message");
        if (level != 2) {
            if (level != 3) {
                throw new IllegalArgumentException("debug level " + level + " is requested but Paging only supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)");
            }
            Log.d("Paging", logMessage, null);
        } else {
            Log.v("Paging", logMessage, null);
        }
    }
}
