/*
 * Hosts a web-based document editor in a WebView and links it to the host activity and its
 * listener. open installs a client with an asset loader bound to the editor page's host, loads the
 * URL, stores the session and appends a record to a capped open history. save and exportFile
 * create SaveResultCallback objects, and those callbacks can hand the saved value to a callback
 * that ensureDownloaded parked. setActivity creates the ActiveChecker whose timer runs between
 * onPause and onResume. closeEditor tears everything down through EditorTask and destroys the
 * view.
 */
package editor;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.util.Pair;

import com.velritec.excel2.ui.activity.EditActivity;
import com.velritec.word.excel.R;

import androidx.appcompat.app.AppCompatActivity;

import a2.AssetsPathHandler;
import a2.PathMatcher;
import a2.WebViewAssetLoader;

import app.docs.DocumentHub;

import com.priratra.globallibs.business.ActivityCallback;
import com.priratra.globallibs.business.MultiModeCallback;

import appcontext.AppContextHolder;

import app.media.helper.MediaHelper;


import g7.ActiveCheckTask;
import g7.ActiveChecker;
import g7.BaseEditorView;
import app.editor.EditorCallback;
import g7.EditorView;

import paging.CompletionCallback;

import analytics.Analytics;

import app.filepicker.FileUtils;

import callbacks.ConsentCallback;

import app.download.Downloader;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.pdf.ExportFileJobKt;
import u.SessionSaveTask;

import app.settings.AppSettings;

import app.pdf.EditActivityHolder;
import app.pdf.ExportFileJob;

import config.AppConfig;

import text.Preconditions2;


import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;

public final class DocEditorView extends BaseEditorView implements EditorView {
    public static final int NONE;

    /**
     * Runs scripts in the editor page; ensureDownloaded calls js_startDownload through it and
     * EditorCallback calls js_closeEditor through it.
     */
    public final EditorJsBridge jsBridge;
    public final MediaHelper clientHelper;
    /**
     * SaveResultCallback cancels this on both success and failure of a save.
     */
    public final TaskHandler webHelper;

    public AppCompatActivity activity;
    public EditorCallback listener;
    public ActiveChecker activeCheck;
    /**
     * EditorCallback mode 0 reads this to decide whether the page (js_closeEditor) or native
     * teardown performs the close; open resets it to false.
     */
    public boolean pendingClose = false;
    /**
     * True when open received a URL with the last_open: prefix. While it is set, ensureDownloaded
     * always asks the page to download; a successful SaveResultCallback clears it.
     */
    public boolean isLastOpen = false;
    public boolean isVip = false;
    public String url;
    /**
     * Parked by ensureDownloaded. SaveResultCallback gives it the saved value once and then clears
     * it; open and teardown also clear it.
     */
    public ConsentCallback pendingCallback = null;
    public String filePath;
    /**
     * Cleared by open. ensureDownloaded succeeds at once only when this names an existing file,
     * and save passes it to exportFile as the second string.
     */
    public String localPath;
    /**
     * docType is derived from the file path in open and picks the status color; sessionType keeps
     * the type the caller passed and goes into the stored session.
     */
    public int docType;
    public int sessionType;
    /** Set once the document has been handed to the editor page (app.pdf.EditOpenTask). */
    public boolean isLoaded = false;

    static {
        NONE = 0;
    }

    /**
     * EditorTask mode 0 re-posts itself to the main thread when needed, so the teardown ends up
     * there whatever thread runTask uses.
     */
    public final void closeEditor() {
        AppConfig.log("closeEditor");
        AppConfig.runTask(new EditorTask(this, 0));
    }

    public int getDocType() {
        return this.docType;
    }

    /**
     * Without a last-open flag, an existing local file succeeds immediately with null; otherwise
     * the callback is parked and the page is asked to start its download. A last-open session
     * always takes the page route, regardless of localPath. A second call before an answer arrives
     * replaces the parked callback, so only the latest caller is answered.
     */
    public final void ensureDownloaded(ConsentCallback resultCallback) {
        if (this.isLastOpen) {
            this.pendingCallback = resultCallback;
            this.jsBridge.execJavascript("js_startDownload(0)");
        } else {
            String str = this.localPath;
            if (str != null && new File(str).exists()) {
                this.pendingCallback = null;
                resultCallback.onSuccess(null);
            } else {
                this.pendingCallback = resultCallback;
                this.jsBridge.execJavascript("js_startDownload(0)");
            }
        }
    }

    /**
     * Creates the shared DocumentHub lazily, then downloads str into a fresh temp cache file.
     * MultiModeCallback (mode 3) receives the temp file, str2 and an ActivityCallback that carries
     * messageRes and wraps SaveResultCallback mode 1 with the quit flag.
     */
    public final void exportFile(int messageRes, String str, String str2, boolean quit) {
        if (DocumentHub.sessionInstance == null) {
            DocumentHub.sessionInstance = new DocumentHub();
        }
        DocumentHub docHelper = DocumentHub.sessionInstance;
        AppCompatActivity content = this.activity;
        SaveResultCallback plug = new SaveResultCallback(this, quit, str, 1);
        docHelper.getClass();
        ActivityCallback pluginCallback = new ActivityCallback(content, messageRes, plug);
        File tempFile = FileUtils.createTempCacheFile("tmp");
        Downloader.download(str, tempFile, new MultiModeCallback(tempFile, pluginCallback, str2, 3));
    }

    @Override
    public String getStatusColor() {
        // docType 1 and 2 each get their own color; 0 and any other value fall back to the last
        // one.
        int type = this.docType;
        if (type == 1) {
            return "#40865C";
        }
        if (type == 2) {
            return "#AA5252";
        }
        return "#446995";
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The ActiveChecker timer runs only while the editor is paused. The old timer is cancelled
        // first so repeated pauses never stack timers, the start time is recorded, and
        // ActiveCheckTask fires every 5000 ms after a first delay of 5000 ms. Nothing starts if
        // setActivity was never called or teardown has cleared activeCheck.
        ActiveChecker activeCheckerVar = this.activeCheck;
        if (activeCheckerVar != null) {
            activeCheckerVar.getClass();
            AppConfig.log("startActiveCheck");
            activeCheckerVar.cancelTimer();
            activeCheckerVar.startTime = System.currentTimeMillis();
            Timer timer = new Timer();
            activeCheckerVar.timer = timer;
            ActiveCheckTask activeCheckTaskVar = new ActiveCheckTask(activeCheckerVar);
            activeCheckerVar.timer.schedule(activeCheckTaskVar, 5000L, 5000L);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stops the timer that onPause started.
        ActiveChecker activeCheckerVar = this.activeCheck;
        if (activeCheckerVar != null) {
            activeCheckerVar.cancelTimer();
        }
    }

    /**
     * A null value is ignored. The hub is told about the save before any write starts. With
     * saveViaActivity, the host activity's export job writes the file, and FileUtils' extension
     * for str is the format; with no listener, that branch returns silently after notifying the
     * hub. Otherwise exportFile runs with the lb_save_success message.
     */
    public final void save(String str, boolean quit) {
        if (str == null) {
            return;
        }
        DocumentHub docHelper = DocumentHub.getHelper();
        String str2 = this.filePath;
        docHelper.getClass();
        DocumentHub.notifyDocSaved(str2, str);
        AppConfig.log("saveFile, isquit=" + quit);
        if (this.saveViaActivity) {
            EditorCallback activityCallback = this.listener;
            if (activityCallback == null) {
                return;
            }
            SaveResultCallback callback = new SaveResultCallback(this, quit, str, 0);
            EditActivityHolder holder = (EditActivityHolder) activityCallback;
            EditActivity activity = holder.activity;
            activity.getClass();
            String exportFormat = FileUtils.getFileInfoFromPath(str).fileExt;
            ExportFileJobKt.launchExportFileJob(activity, exportFormat, str)
                    .invokeOnCompletion(new CompletionCallback(activity, 3, callback));
        } else {
            exportFile(R.string.lb_save_success, str, this.localPath, quit);
        }
    }

    @Override
    public void setActivity(AppCompatActivity hostActivity) {
        this.activity = hostActivity;
        hostActivity.getWindow().setSoftInputMode(32);
        // onPause needs the ActiveChecker created here; until this runs, pausing starts no timer.
        this.activeCheck = new ActiveChecker(this.activity, this);
    }

    @Override
    public void setListener(EditorCallback editorListener) {
        this.listener = editorListener;
    }

    @Override
    public void setVIP(boolean vip) {
        this.isVip = vip;
    }

    public DocEditorView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.jsBridge = new EditorJsBridge(this);
        this.webHelper = new TaskHandler(this);
        this.clientHelper = new MediaHelper(this);
        // Keeps the screen on while the editor is shown.
        setKeepScreenOn(true);
        WebSettings settings = getSettings();
        // Debug builds bypass the HTTP cache so page changes always load fresh, and they also
        // enable remote WebView debugging.
        if (AppConfig.isDebug()) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        settings.setMixedContentMode(0);
        // The editor page needs JavaScript, DOM storage, database storage and file access. Text
        // zoom is pinned at 100 percent so the system font scale does not resize the page layout.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setTextZoom(100);
        if (AppConfig.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Order matters here: the asset loader and client are installed before loadUrl so the first
     * requests are already intercepted. Parked state from an earlier session is then reset.
     */
    public final void open(String url, int doctype, String path) {
        this.filePath = path;
        String strParentPath;
        this.localPath = null;
        this.sessionType = doctype;
        this.docType = Preconditions2.docTypeOf(path);
        if (url.startsWith("last_open:")) {
            this.url = url.substring(10);
        } else {
            this.url = url;
        }
        this.isLastOpen = url.startsWith("last_open:");
        MediaHelper mediaHelper = this.clientHelper;
        String str = ((DocEditorView) mediaHelper.holder).url;
        AppConfig.isDebug();
        try {
            // The host becomes the only authority the asset matchers accept. A malformed URL is
            // logged and falls back to an empty host, which no real request carries.
            strParentPath = new URL(str).getHost();
        } catch (Exception e2) {
            AppConfig.logException(e2);
            strParentPath = "";
        }
        // Serve bundled assets under /assets/ on the editor's own host
        Pair<String, AssetsPathHandler> pair = Pair.create("/assets/", new AssetsPathHandler(AppContextHolder.context));
        ArrayList<Pair<String, AssetsPathHandler>> pathHandlers = new ArrayList<>();
        pathHandlers.add(pair);
        ArrayList<PathMatcher> arrayList = new ArrayList<>();
        // Builds one matcher per prefix and handler pair, all bound to the editor host.
        for (Pair<String, AssetsPathHandler> pair1 : pathHandlers) {
            String prefix = (String) pair1.first;
            AssetsPathHandler pathHandler = (AssetsPathHandler) pair1.second;
            arrayList.add(new PathMatcher(strParentPath, prefix, true, pathHandler));
        }
        WebViewAssetLoader assetLoader = new WebViewAssetLoader(arrayList);
        ((DocEditorView) mediaHelper.holder).setWebViewClient(new EditorWebViewClient(assetLoader));
        loadUrl(this.url);
        this.pendingClose = false;
        this.pendingCallback = null;
        String sessionUrl = this.url;
        String sessionFile = this.filePath;
        String sessionLocal = this.localPath;
        int sessionMode = this.sessionType;
        AppConfig.log("storeSession");
        // localPath is always null at this point because open cleared it above.
        AppConfig.runTask(new SessionSaveTask(sessionUrl, sessionFile, sessionLocal, sessionMode));
        String url2 = this.url;
        int type = this.docType;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("editorurl", url2);
            jSONObject.put("doctype", type);
            // ctime is in seconds; the integer division drops the milliseconds.
            jSONObject.put("ctime", System.currentTimeMillis() / 1000);
        } catch (JSONException e4) {
            // If the record cannot be built, the history is left untouched, but the analytics
            // event and lastOpenTime are still recorded.
            AppConfig.logException(e4);
            Analytics.logEvent("打开编辑器");
            Preconditions2.lastOpenTime = System.currentTimeMillis();
            return;
        }
        String strString = AppSettings.getString("DocEditorView_LATEST_SESSIONS");
        JSONArray jSONArray;
        if (Preconditions2.isEmpty(strString)) {
            jSONArray = new JSONArray();
        } else {
            // The empty array is assigned before parsing, so unreadable stored JSON is logged and
            // replaced by a fresh history rather than aborting open.
            jSONArray = new JSONArray();
            try {
                jSONArray = new JSONArray(strString);
            } catch (JSONException e6) {
                AppConfig.logException(e6);
            }
        }
        // Keeps at most 100 records. With 100 stored, the oldest at index 0 is dropped and the new
        // record appended, which leaves 100.
        if (jSONArray.length() >= 100) {
            jSONArray.remove(0);
        }
        jSONArray.put(jSONObject);
        String string = jSONArray.toString();
        AppConfig.log(string);
        AppSettings.putString("DocEditorView_LATEST_SESSIONS", string);
        Analytics.logEvent("打开编辑器");
        Preconditions2.lastOpenTime = System.currentTimeMillis();
    }
}
