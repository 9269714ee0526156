/*
 * Bridges the JavaScript editor page in a DocEditorView to native code. The constructor registers
 * this object on the view so page script can call each @JavascriptInterface method, and
 * execJavascript sends script back on the UI thread. Page calls report errors, read and write the
 * clipboard, query flags, probe bundled fonts, and route postMessage actions to the view, its
 * hosting activity and dialogs. Saving from the page is a three-call sequence over the shared
 * saveStream field: startSaveBlob opens it, saveBlob appends chunks, and finishSaveBlob closes it.
 * Any I/O failure in that sequence goes through closeSaveStream.
 */
package editor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.AssetManager;
import android.util.Base64;

import analytics.Analytics;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.velritec.excel2.ui.activity.EditActivity;
import com.velritec.word.excel.R;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.ChainCallback;
import com.priratra.globallibs.file.FileInfo;

import common.ShareCallback;

import config.AppConfig;

import appcontext.AppContextHolder;

import app.dialog.AlertDialogFragment;
import app.dialog.DocErrorDialogFragment;

import app.docs.DocumentHub;

import app.pdf.EditActivityHolder;
import app.pdf.EditActivityRunnable;


import app.filepicker.FileUtils;


import app.media.helper.MediaHelper;

import text.Preconditions2;


import camera.core.DispatchRunnable;

import toast.ToastUtil;

import app.permission.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class EditorJsBridge {
   /**
    * Editor view whose activity, paths, flags and webHelper the bridge methods read or update.
    */
   public final DocEditorView webView;
   /**
    * Open output for the blob save in progress; while it is null, saveBlob drops chunks and
    * finishSaveBlob only cancels the pending task.
    */
   public FileOutputStream saveStream;

   public EditorJsBridge(DocEditorView view) {
      this.webView = view;
      // Exposes the @JavascriptInterface methods to page script under the global name
      // ReactNativeWebView; methods without the annotation stay hidden from the page.
      view.addJavascriptInterface(this, "ReactNativeWebView");
   }

   public final void execJavascript(String js) {
      DocEditorView view = this.webView;
      // Drops the script when the activity is gone, so nothing is posted to a host that has ended.
      if (!PermissionUtils.isActivityGone(view.activity)) {
         AppConfig.log("execJavascript:" + js);
         // WebView calls must run on the UI thread, so evaluation is posted as JsEvaluateTask kind
         // 0 instead of being run here.
         view.activity.runOnUiThread(new JsEvaluateTask(this, js, 0));
      }
   }

   /**
    * Reports a page error to the /office/AppErr endpoint; content joins both arguments, so type 3
    * and message x give "3,x", and type is also sent on its own.
    */
   @android.webkit.JavascriptInterface
   public void appErr(int type, String message) {
      DocumentHub hub = DocumentHub.getInstance();
      BusinessApi api = BusinessApi.getInstance();
      ChainCallback callback = new ChainCallback(2, hub);
      HashMap map = new HashMap<>();
      map.put("content", type + "," + message);
      map.put("type", String.valueOf(type));
      api.api.request(callback, "/office/AppErr", map);
   }

   /**
    * Failure path of the blob save: cancels the view's pending task, closes and clears any open
    * stream, and always shows the save-failed toast, even when no stream was open. A close error
    * is only logged.
    */
   public final void closeSaveStream() {
      this.webView.webHelper.cancel();

      try {
         if (this.saveStream != null) {
            this.saveStream.close();
            this.saveStream = null;
         }
      } catch (Exception e) {
         AppConfig.logError(e);
      }

      ToastUtil.show(R.string.lb_save_failed);
   }

   @android.webkit.JavascriptInterface
   public void docChanged() {
      // Marks the document as changed; isDocChanged reports this same flag back to the page.
      this.webView.isLastOpen = true;
   }

   @android.webkit.JavascriptInterface
   public void downloadURL(String url) {
      // The target directory is derived from the URL's file info together with the current
      // document path; the false flag is passed through to exportFile unchanged.
      FileInfo fileInfo = FileUtils.getFileInfoFromPath(url);
      DocEditorView view = this.webView;
      String dir = FileUtils.getDownloadFilePath(fileInfo, view.filePath);
      view.exportFile(R.string.lb_download_to_directory_success, url, dir, false);
   }

   @android.webkit.JavascriptInterface
   public void finishSaveBlob() {
      // The pending task is cancelled first, so it ends even when no stream is open and the method
      // returns early.
      this.webView.webHelper.cancel();

      if (this.saveStream == null) {
         return;
      }

      try {
         // Flush before close writes out any buffered bytes; the field is cleared only after both
         // succeed, and an IOException goes to closeSaveStream for the failure toast.
         this.saveStream.flush();
         this.saveStream.close();
         this.saveStream = null;
         ToastUtil.show(R.string.lb_save_success);
      } catch (IOException e) {
         AppConfig.logError(e);
         this.closeSaveStream();
      }
   }

   @android.webkit.JavascriptInterface
   public String getClipboardData() {
      Analytics.logEvent("获取剪贴板");
      // Returns null when there is no primary clip, otherwise a JSON string with type and txt
      // built from the first clip item only; with no clipboard service the result is also null.
      ClipboardManager clipboard = (ClipboardManager)AppContextHolder.context.getSystemService("clipboard");
      String result = null;
      if (clipboard != null) {
         if (!clipboard.hasPrimaryClip()) {
            return null;
         }

         ClipData primaryClip = clipboard.getPrimaryClip();
         ClipData.Item item = primaryClip.getItemAt(0);
         JSONObject data2 = new JSONObject();
         // HTML text wins over plain text: with HTML present the result is type html with that
         // markup; without it, the item's text is sent as type text. A JSON error is logged and
         // whatever fields were already set are still returned.
         String html = item.getHtmlText();

         try {
            if (html == null) {
               data2.put("type", "text");
               data2.put("txt", item.getText().toString());
            } else {
               data2.put("type", "html");
               data2.put("txt", html);
            }
         } catch (Exception e) {
            AppConfig.logError(e);
         }

         result = data2.toString();
      }

      return result;
   }

   @android.webkit.JavascriptInterface
   public boolean hasLocalFont(String path) {
      String[] hosts = FontConfig.fontHosts;
      // Font names are looked up under a region-specific asset folder; for example, a.ttf becomes
      // office_editor/fonts/global/a.ttf in the global build and office_editor/fonts/cn/a.ttf
      // otherwise.
      String fontDir = AppConfig.isGlobal() ? "office_editor/fonts/global" : "office_editor/fonts/cn";
      path = fontDir + "/" + path;
      AssetManager assets = AppContextHolder.context.getAssets();

      boolean found;
      try {
         // Presence is tested by opening the asset and closing the stream at once; any
         // IOException, such as for a missing asset, yields false.
         InputStream stream = assets.open(path);
         if (stream != null) {
            stream.close();
         }

         found = true;
      } catch (IOException e) {
         found = false;
      }

      return found;
   }

   @android.webkit.JavascriptInterface
   public boolean isDocChanged() {
      return this.webView.isLastOpen;
   }

   @android.webkit.JavascriptInterface
   public boolean isGlobal() {
      return AppConfig.isGlobal();
   }

   @android.webkit.JavascriptInterface
   public boolean isVIP() {
      return this.webView.isVip;
   }

   @android.webkit.JavascriptInterface
   public void openURL(String title, String url) {
      // Only url is handed on, as JsEvaluateTask kind 1 run on the UI thread; title is not used.
      AppConfig.runOnUi(this.webView.activity, new JsEvaluateTask(this, url, 1));
   }

   /**
    * Entry point for page messages: a JSON object with a required action and optional url and type
    * fields. Unparseable JSON or a missing action ends the call after logging, with nothing
    * dispatched.
    */
   @android.webkit.JavascriptInterface
   public void postMessage(String msg) {
      DocEditorView view = this.webView;
      AppConfig.log(msg);

      JSONObject object;
      try {
         object = new JSONObject(msg);
      } catch (JSONException e) {
         object = null;
         AppConfig.logError(e);
      }

      String action = null;
      String saveUrl = null;
      String optMenu = null;
      if (object != null) {
         try {
            // All reads share one try, so a failure leaves the later fields null but keeps those
            // already read.
            action = object.getString("action");
            if (object.has("url")) {
               saveUrl = object.getString("url");
            } else {
               saveUrl = null;
            }

            if (object.has("type")) {
               optMenu = object.getString("type");
            } else {
               optMenu = null;
            }
         } catch (JSONException e) {
            AppConfig.logError(e);
         }
      }

      AppConfig.log("action = " + action);
      if (object != null && action != null) {
         // Context shared by the branches below: err reads saveurl back as its error JSON, and the
         // quit prompt keeps the whole map so its confirm can save to saveurl.
         HashMap data = new HashMap();
         data.put("saveurl", saveUrl);
         data.put("filename", view.filePath);
         data.put("action", action);
         if (action.equals("init")) {
            app.editor.EditorCallback listener = view.listener;
            if (listener != null) {
               EditActivityHolder activityHolder = (EditActivityHolder)listener;
               EditActivity editActivity = activityHolder.activity;
               // Init hands control to the hosting EditActivity through EditActivityRunnable kind
               // 1 run by its runUI; the listener is cast to EditActivityHolder, and without a
               // listener nothing happens.
               EditActivityRunnable task = new EditActivityRunnable(editActivity, 1);
               editActivity.runUI(task);
            }
         } else if (action.equals("docloaded")) {
            AppConfig.log("DocEditorView docloaded ---------------------------------");
            // Logs the whole seconds since Preconditions2.lastOpenTime; the integer division
            // truncates, so 4999 ms reports 4. The view's pendingClose flag is then set.
            Analytics.logEventValue("打开编辑器", String.valueOf((System.currentTimeMillis() - Preconditions2.lastOpenTime) / 1000L));
            view.pendingClose = true;
         } else if (action.equals("menuclick")) {
            // The help entry shows a usage toast for getDocType() + 1; every other type goes to
            // the hosting activity when a listener exists.
            if (optMenu.equals("help")) {
               MediaHelper.getInstance();
               MediaHelper.showUsageToast(view.activity, view.getDocType() + 1);
            } else {
               app.editor.EditorCallback listener = view.listener;
               if (listener != null) {
                  EditActivityHolder activityHolder = (EditActivityHolder)listener;
                  AppConfig.log("onEditorMenu = ".concat(optMenu));
                  EditActivity editActivity = activityHolder.activity;
                  byte menuIndex = -1;
                  // The hashCode switch picks a candidate literal and equals then confirms it,
                  // because different strings can share a hash. An unknown type keeps index -1,
                  // matches no case below, and does nothing.
                  switch (optMenu.hashCode()) {
                     case -1786148398:
                        if (optMenu.equals("shareasimg")) {
                           menuIndex = 2;
                           break;
                        }
                        break;
                     case -1786141951:
                        if (optMenu.equals("shareaspdf")) {
                           menuIndex = 1;
                           break;
                        }
                        break;
                     case 106934957:
                        if (optMenu.equals("print")) {
                           menuIndex = 3;
                           break;
                        }
                        break;
                     case 109400031:
                        if (optMenu.equals("share")) {
                           menuIndex = 0;
                           break;
                        }
                  }

                  // Each known entry logs an event, raises its request flag on the activity, then
                  // calls ensureDownloaded on the activity's webView with a ShareCallback whose
                  // kind equals the index; for example, shareaspdf sets sharePdfRequested and
                  // passes ShareCallback(1).
                  switch (menuIndex) {
                     case 0:
                        Analytics.logEvent("编辑器-分享");
                        editActivity.shareRequested = true;
                        view = editActivity.webView;
                        // An unset activity webView throws UninitializedPropertyAccessException
                        // inside this call, so the throw null after it is never reached.
                        if (view == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("webView");
                           throw null;
                        }

                        view.ensureDownloaded(new ShareCallback(0));
                        break;
                     case 1:
                        Analytics.logEvent("编辑器-分享PDF");
                        editActivity.sharePdfRequested = true;
                        view = editActivity.webView;
                        if (view == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("webView");
                           throw null;
                        }

                        view.ensureDownloaded(new ShareCallback(1));
                        break;
                     case 2:
                        Analytics.logEvent("编辑器-分享图片");
                        editActivity.shareImageRequested = true;
                        view = editActivity.webView;
                        if (view == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("webView");
                           throw null;
                        }

                        view.ensureDownloaded(new ShareCallback(2));
                        break;
                     case 3:
                        Analytics.logEvent("编辑器-打印");
                        editActivity.printRequested = true;
                        view = editActivity.webView;
                        if (view == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("webView");
                           throw null;
                        }

                        view.ensureDownloaded(new ShareCallback(3));
                     default:
                  }
               }
            }
         } else if (action.equals("err")) {
            // For err, the url field carries the error details as a JSON string, which is parsed
            // again here to read errorCode.
            String errstr = (String)data.get("saveurl");

            try {
               object = new JSONObject(errstr);
            } catch (JSONException e) {
               AppConfig.logError(e);
               object = null;
            }

            if (object != null) {
               // optInt gives 0 when errorCode is absent, which matches neither branch. Only -82,
               // which shows an error dialog tied to this view, and -102, which reloads and
               // reports value 3, are acted on; any other code is only logged.
               int errorCode = object.optInt("errorCode");
               AppConfig.logWithTag("errstr:", errstr);
               if (errorCode == -82) {
                  DocErrorDialogFragment dialog = new DocErrorDialogFragment();
                  dialog.docHolder = new EditorCallback(view, 1);
                  dialog.showDialog(view.activity);
               } else if (errorCode == -102) {
                  view.reload();
                  Analytics.reportEvent("编辑器刷新", String.valueOf(3), true);
               }
            }
         } else if (action.equals("save")) {
            // Saving is posted to the UI thread as DispatchRunnable kind 23, carrying the save
            // URL.
            AppConfig.runOnUi(view.activity, new DispatchRunnable(view, 23, saveUrl));
         } else if (action.equals("quit")) {
            TaskHandler handler = view.webHelper;
            // The view's pending task is cancelled before choosing how to quit, whichever way the
            // check below goes.
            handler.cancel();
            // A non-blank url that starts with http leads to the save-or-discard prompt; a blank,
            // missing or other url closes the editor at once.
            if (!Preconditions2.isBlank(saveUrl) && saveUrl.startsWith("http")) {
               AppCompatActivity activity = ((DocEditorView)handler.primary).activity;
               // When the activity is gone no dialog is shown and closeEditor is not called
               // either.
               if (!PermissionUtils.isActivityGone(activity)) {
                  AlertDialogFragment promptDialogFragment = new AlertDialogFragment(2);
                  promptDialogFragment.title = PermissionUtils.getStringResource(R.string.lb_system_prompt);
                  promptDialogFragment.body = PermissionUtils.getStringResource(R.string.lb_please_save_first);
                  promptDialogFragment.cancelText = PermissionUtils.getStringResource(R.string.btn_discard);
                  promptDialogFragment.okText = PermissionUtils.getStringResource(R.string.btn_save_quit);
                  String tip = PermissionUtils.getStringResource(R.string.msg_save_discard_tip);
                  String saveLabel = PermissionUtils.getStringResource(R.string.btn_save);
                  String button = PermissionUtils.getStringResource(R.string.btn_discard);
                  promptDialogFragment.chained = true;
                  promptDialogFragment.detail = tip;
                  promptDialogFragment.confirmLabel = saveLabel;
                  promptDialogFragment.cancelLabel = button;
                  promptDialogFragment.showDialog(((DocEditorView)handler.primary).activity);
                  // PromptCallback kind 0 saves to the map's saveurl on confirm and closes the
                  // editor on cancel; it is attached after showDialog has been called.
                  promptDialogFragment.callback3 = new PromptCallback(handler, data);
               }
            } else {
               view.closeEditor();
            }
         }

      }
   }

   @android.webkit.JavascriptInterface
   public void reloadEditor(int reason) {
      // The reason code is passed unchanged to the view's refresh prompt.
      this.webView.webHelper.showRefreshPrompt(reason);
   }

   @android.webkit.JavascriptInterface
   public void saveBlob(String base64Data) {
      if (this.saveStream == null) {
         return;
      }

      // Chunks arrive as Base64 text and are decoded with the DEFAULT flag before being appended.
      byte[] data = Base64.decode(base64Data, 0);

      try {
         // Every call appends to the same open stream, so chunks must arrive in order; a write
         // failure ends the save through closeSaveStream.
         this.saveStream.write(data);
      } catch (IOException e) {
         AppConfig.logError(e);
         this.closeSaveStream();
      }

   }

   @android.webkit.JavascriptInterface
   public void setClipboardData(String text) {
      Analytics.logEvent("获取剪贴板");
      ClipboardManager clipboard = (ClipboardManager)AppContextHolder.context.getSystemService("clipboard");
      if (clipboard != null) {
         ClipData clip;
         // A null argument is stored as an empty plain-text clip, replacing the current content;
         // the clip label is always empty.
         if (text == null) {
            clip = ClipData.newPlainText("", "");
         } else {
            clip = ClipData.newPlainText("", text);
         }

         clipboard.setPrimaryClip(clip);
      }

   }

   @android.webkit.JavascriptInterface
   public void showLoading() {
      // Starts the view's save observation without opening a stream; startSaveBlob makes the same
      // call before opening one.
      this.webView.webHelper.observeSave();
   }

   @android.webkit.JavascriptInterface
   public void startSaveBlob() {
      DocEditorView view = this.webView;
      // Observation starts before the file is opened; if opening fails, closeSaveStream cancels it
      // again and shows the failure toast.
      view.webHelper.observeSave();
      // The stream targets the document's local path, and FileOutputStream truncates an existing
      // file, so the received bytes replace its contents.
      File file = new File(view.localPath);

      try {
         this.saveStream = new FileOutputStream(file);
      } catch (IOException e) {
         AppConfig.logError(e);
         this.closeSaveStream();
      }

   }

   @android.webkit.JavascriptInterface
   public void tipVIP() {
      ToastUtil.show(R.string.msg_member_limit_tip);
   }
}
