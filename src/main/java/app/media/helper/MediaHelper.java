/*
 * MediaHelper is a multi-purpose object whose behaviour is picked by the integer kind fixed at
 * construction, with two untyped slots, holder and target, whose meaning depends on that kind. As
 * an HTTP callback, kind 23 streams a 200 response body into the File in holder, and other kinds
 * parse the body through the ApiClient in holder; in both cases outcomes go to the FileCallback in
 * target. It also shows full-screen web dialogs, forwards login codes to account endpoints, relays
 * permission results to a device id provider and keeps a name-to-list map. Callers must fill
 * holder and target with the types each method casts to, or a ClassCastException follows.
 */
package app.media.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.util.Preconditions;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import config.AppConfig;
import appcontext.AppContextHolder;
import okhttp3.Call;
import okhttp3.Response;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velritec.word.excel.R;
import formatting.DateFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import org.json.JSONException;

/**
 * Implements four callback interfaces so one instance can be handed to the login, HTTP,
 * privacy-dialog and permission code, each using its own slots.
 */
public final class MediaHelper implements
        callbacks.WeChatListener,
        okhttp3.Callback,
        callbacks.PrivacyListener,
        IPermissionCallbackListener {

    /**
     * Shared instance, created lazily by getInstance with kind 25.
     */
    public static MediaHelper instance;
    public Object holder;
    public Object target;
    /**
     * Picks the branch taken in onResponse, onFailure and toString; it never changes after
     * construction.
     */
    public final int kind;

    /**
     * The second argument is not stored, and holder and target start null.
     */
    public MediaHelper(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * Records a tracking event first, then posts the help runnable to the UI thread, so this can
     * be called from any thread.
     */
    public static void showUsageToast(Activity activity, int resId) {
        AppConfig.track("点击使用说明");
        activity.runOnUiThread(new UsageHelpRunnable(activity, resId));
    }

    /**
     * For example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    public static String bitmapKey(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    public static MediaHelper getInstance() {
        if (instance == null) {
            instance = new MediaHelper(25, 0);
        }
        return instance;
    }

    /** The root view of the binding kinds (16 to 19). */
    public FrameLayout getRoot() {
        return getFrameLayout();
    }

    /**
     * Every branch casts target, so target must already hold a FrameLayout.
     */
    public FrameLayout getFrameLayout() {
        switch (this.kind) {
            case 18:
                return (FrameLayout) this.target;
            case 17:
                return (FrameLayout) this.target;
            default:
                return (FrameLayout) this.target;
        }
    }

    /**
     * The generic cast lets a checked throwable escape without a throws clause; the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) {
        okhttp3.ResponseBody body = httpResponse.body();
        int code = httpResponse.code();
        switch (this.kind) {
            case 23: {
                File file = (File) this.holder;
                AppConfig.log("saveResponse2File");
                okio.BufferedSink sink = null;
                boolean saved;
                // Only exactly 200 counts as success here; other 2xx codes such as 206 take the
                // failure branch.
                if (code == 200) {
                    saved = true;
                    try {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
                        // Passing false truncates any existing file instead of appending to it.
                        FileOutputStream stream = new FileOutputStream(file, false);
                        sink = okio.Okio.buffer(okio.Okio.sink(stream));
                        sink.writeAll(body.source());
                    } catch (Exception e) {
                        AppConfig.logError("下载错误", e.getMessage());
                        AppConfig.logError(e);
                        saved = false;
                    } finally {
                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException e) {
                                AppConfig.logError(e);
                            }
                        }
                    }
                } else {
                    AppConfig.logError("下载错误", "code!=200");
                    // Closing the unread body releases the connection.
                    body.close();
                    saved = false;
                }
                // The callback gets null either way, so the outcome is told only by which method
                // is called.
                if (saved) {
                    ((callbacks.FileCallback) this.target).onSuccess(null);
                } else {
                    ((callbacks.FileCallback) this.target).onFailure(null);
                }
                return;
            }
            default:
                // Any 2xx passes, e.g. 204; 304 or 500 report ApiResult 10008.
                if (code < 200 || code >= 300) {
                    body.close();
                    ((callbacks.FileCallback) this.target).onFailure(new app.model.ApiResult(10008));
                    return;
                }
                try {
                    // string() reads the whole body into memory and closes it.
                    String string = body.string();
                    AppConfig.log(string);
                    app.api.ApiClient.parseResponse((app.api.ApiClient) this.holder, string, (callbacks.FileCallback) this.target);
                } catch (JSONException e) {
                    AppConfig.logError("网络连接", e.getMessage());
                    AppConfig.logError(e);
                    ((callbacks.FileCallback) this.target).onFailure(new app.model.ApiResult(10009));
                } catch (IOException e) {
                    AppConfig.logError("网络连接", e.getMessage());
                    AppConfig.logError(e);
                    ((callbacks.FileCallback) this.target).onFailure(new app.model.ApiResult(10010));
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPrivacyPolicyClick() {
    }

    public final void showUserAgreement(Activity activity) {
        // When no URL resolves, nothing is shown and no callback runs.
        String url = DateFormatter.resolveUrl(AppContextHolder.userAgreementPage);
        if (url == null) {
            return;
        }
        showWebDialog(activity, url, R.string.user_agreement);
    }

    public final void showWebDialog(Activity activity, String url, int str) {
        // A new Dialog is built only when the activity changes; target then holds the Activity, so
        // this use of an instance cannot share target with a callback kind.
        if (this.target == null || ((Activity) this.target) != activity) {
            this.target = activity;
            this.holder = new Dialog(activity, R.style.full_screen_dialog);
        } else {
            ((Dialog) this.holder).show();
        }
        // The view is inflated without a parent, so its layout params exist only after
        // setContentView attaches it, which is why that call comes first.
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.h5_dialog, (ViewGroup) null, false);
        ((Dialog) this.holder).setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Stretches the content to the full display size in pixels.
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        inflate.setLayoutParams(layoutParams);
        ((Dialog) this.holder).getWindow().setGravity(80);
        ((Dialog) this.holder).setCanceledOnTouchOutside(false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_log_dialog);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_head);
        // A zero or negative resource id leaves the title empty.
        if (str > 0) {
            textView.setText(str);
        } else {
            textView.setText("");
        }
        ((Dialog) this.holder).show();
        // The close icon dismisses whichever dialog holder holds when it is clicked.
        imageView.setOnClickListener(v -> ((Dialog) this.holder).dismiss());
        WebView webView = (WebView) inflate.findViewById(R.id.webView);
        webView.getSettings().setCacheMode(-1);
        // The pages get JavaScript and DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // Content debugging follows the config's debug flag in both directions.
        if (AppConfig.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        char[] charTable = formatting.DateFormatter.CHAR_TABLE;
        if (!AppConfig.isDebug()) {
            webView.getSettings().setSavePassword(false);
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    public final void showPrivacyPolicy(Activity activity) {
        String url = DateFormatter.resolveUrl(AppContextHolder.privacyPolicyPage);
        if (url == null) {
            return;
        }
        showWebDialog(activity, url, R.string.privacy_policy);
    }

    @Override
    public final void onWechatCodeReceived(Object code) {
        // The code must be a String, or the cast throws.
        String wechatCode = (String) code;
        // A logged-in user binds through /user/WXBindLogin with handler tag 10; otherwise
        // /user/WXLogin is called with tag 9.
        if (com.priratra.globallibs.business.AccountManager.getInstance().isLoggedIn()) {
            com.priratra.globallibs.business.AccountManager accountManager = com.priratra.globallibs.business.AccountManager.getInstance();
            boolean resetOldAccount = flags.FeatureFlags.resetOldAccount;
            callbacks.FileCallback callback = (callbacks.FileCallback) this.target;
            com.priratra.globallibs.business.BusinessApi apiService = com.priratra.globallibs.business.BusinessApi.getInstance();
            com.priratra.globallibs.business.ResponseCallback handler = new com.priratra.globallibs.business.ResponseCallback(accountManager, callback, 10);
            HashMap<String, String> map = new HashMap<>();
            map.put("code", wechatCode);
            map.put("devicemodel", Build.MODEL);
            if (resetOldAccount) {
                // The reset field is sent only when the feature flag is set.
                map.put("resetoldaccount", "100");
            }
            apiService.api.request(handler, "/user/WXBindLogin", map);
        } else {
            com.priratra.globallibs.business.AccountManager accountManager = com.priratra.globallibs.business.AccountManager.getInstance();
            callbacks.FileCallback callback = (callbacks.FileCallback) this.target;
            com.priratra.globallibs.business.BusinessApi apiService = com.priratra.globallibs.business.BusinessApi.getInstance();
            com.priratra.globallibs.business.ResponseCallback handler = new com.priratra.globallibs.business.ResponseCallback(accountManager, callback, 9);
            HashMap<String, String> map = new HashMap<>();
            map.put("code", wechatCode);
            map.put("devicemodel", Build.MODEL);
            apiService.api.request(handler, "/user/WXLogin", map);
        }
    }

    @Override
    public final void onWechatLoginError(Object msg) {
        if (msg instanceof String) {
            String str = (String) msg;
            // Error codes -4 and -2 become the localized authorization-failed text; any other
            // message, String or not, is forwarded unchanged.
            if (str.contains("errcode=-4") || str.contains("errcode=-2")) {
                ((callbacks.FileCallback) this.target).onFailure(AppContextHolder.context.getString(R.string.lb_authorization_failed));
                return;
            }
        }
        ((callbacks.FileCallback) this.target).onFailure(msg);
    }

    @Override
    public final void onUserAgreementClick() {
    }

    @Override
    public final void onConfirm() {
        ((callbacks.ConsentCallback) this.target).onSuccess(null);
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // Kind 23 passes the raw exception message, while other kinds report ApiResult 10008, the
        // same code used for a non-2xx status.
        switch (this.kind) {
            case 23:
                AppConfig.logError("下载错误", iOException.getMessage());
                ((callbacks.FileCallback) this.target).onFailure(iOException.getMessage());
                return;
            default:
                AppConfig.logError("网络连接", iOException.getMessage());
                ((callbacks.FileCallback) this.target).onFailure(new app.model.ApiResult(10008));
                return;
        }
    }

    public final String bitmapToKey(Bitmap bitmap) {
        return bitmapKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Allocation size can exceed width times height times bytes per pixel when a bitmap reuses a
     * larger buffer.
     */
    public final int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    public final String toKeyString(int width, int height, Bitmap.Config config) {
        return bitmapKey(width, height, config);
    }

    @Override
    public final String toString() {
        // Kind 1 prints the nested helper in holder, kind 29 prints target as a tag, and other
        // kinds use the default form.
        switch (this.kind) {
            case 1:
                return "AttributeStrategy:\n  " + ((MediaHelper) this.holder);
            case 29:
                return String.format("LangSysRecord[langSysTag=%s]", (String) this.target);
            default:
                return super.toString();
        }
    }

    /**
     * Synchronized so that the name list in target and the map in holder change together; each
     * name is recorded once, and repeated calls return the same list, created empty on the first
     * request.
     */
    public final synchronized List getOrCreateList(String str) {
        if (!((List) this.target).contains(str)) {
            ((List) this.target).add(str);
        }
        List list = (List) ((Map) this.holder).get(str);
        if (list != null) {
            return list;
        }
        list = new ArrayList();
        ((Map) this.holder).put(str, list);
        return list;
    }

    @Override
    public final void onAskAgain(List list) {
        String str = "requestOAIDPermission onAskAgain";
        AppConfig.log(str);
    }

    @Override
    public final void onDenied(List list) {
        // A denial is only logged, so the ConsentCallback in target is never called on this path.
        String str = "requestOAIDPermission onDenied";
        AppConfig.log(str);
    }

    /**
     * Only a grant starts the fetch, passing the ConsentCallback in target to the provider in
     * holder.
     */
    @Override
    public final void onGranted(String[] strArr) {
        String str = "requestOAIDPermission onGranted";
        AppConfig.log(str);
        ((app.deviceid.DeviceIdProvider) this.holder).getDeviceIds((callbacks.ConsentCallback) this.target);
    }

    /**
     * Kind 22 keeps the view in holder and installs a chrome client that gets a reference to this
     * helper.
     */
    public MediaHelper(WebView docEditorView) {
        this.kind = 22;
        this.holder = docEditorView;
        docEditorView.setWebChromeClient(new webclient.EditorChromeClient(1, this));
    }

    /**
     * This and the next constructor differ only in argument order, so swapping holder and target
     * by mistake still compiles.
     */
    public MediaHelper(Object holder, int kind, Object target) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
    }

    public MediaHelper(Object target, Object holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

}
