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

import appconfig.AppConfig;
import appcore.AppContextHolder;
import certificates.HttpResponse;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velritec.word.excel.R;
import formatting.DateFormatter;
import loading.Charsets;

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
 * One class plays many unrelated roles, and kind selects which. Each method casts holder and
 * target to the types its role expects. Calling a method that does not match kind fails with
 * ClassCastException at the cast, not at construction.
 */
public final class MediaHelper implements
        com.bumptech.glide.load.data.d_2,
        bitmappool.PoolStrategy,
        loading.FileEncoder,
        app.transform.DecodeCallbacks,
        OnApplyWindowInsetsListener,
        com.google.gson.internal.l_2,
        callbacks.ResultListener,
        com.priratra.globallibs.business.ResponseCallback,
        callbacks.PrivacyListener,
        IPermissionCallbackListener {

    /**
     * This is created lazily by getInstance with no synchronization, so two threads calling it at
     * the same time can each construct an instance.
     */
    public static MediaHelper instance;
    public Object holder;
    public Object target;
    public final int kind;

    /**
     * The second argument is ignored, and holder and target stay null.
     */
    public MediaHelper(int kind, int unused) {
        this.kind = kind;
    }

    public static void showUsageToast(Activity activity, int resId) {
        analytics.Analytics.trackEvent("点击使用说明");
        // The event is logged first and the UI work is then posted, so this may be called from any
        // thread.
        activity.runOnUiThread(new androidx.core.content.res.a_2(activity, resId));
    }

    /**
     * Only an animated result is accepted. A source that decodes to a still image ends in
     * IOException rather than a plain drawable.
     */
    public static app.transform.DrawableResource decodeAnimatedDrawable(ImageDecoder.Source source, int requestedWidth, int requestedHeight, loading.DecodeOptions decodeFormat) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new decoding.HeaderListener(requestedWidth, requestedHeight, decodeFormat));
        if (drawable instanceof AnimatedImageDrawable) {
            return new app.transform.DrawableResource(2, (AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }

    /**
     * For example, (100, 50, ARGB_8888) gives "[100x50], ARGB_8888". bitmapToKey and toKeyString
     * both go through here, so they produce identical strings.
     */
    public static String bitmapKey(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    /**
     * This uses the (int, int) constructor, so the shared instance has null holder and target.
     */
    public static MediaHelper getInstance() {
        if (instance == null) {
            instance = new MediaHelper(25, 0);
        }
        return instance;
    }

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
     * The generic cast is erased at runtime, so a checked exception passes through undeclared.
     * Callers write "throw sneakyThrow(e)" so the compiler sees a terminating statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * With no pool this allocates a fresh array. Otherwise the array comes from the ByteArrayPool
     * in holder.
     */
    public final byte[] newByteArray(int size) {
        if (this.holder == null) {
            return new byte[size];
        }
        return (byte[]) ((bitmappool.ByteArrayPool) this.holder).get(byte[].class, size);
    }

    /**
     * Kind 23 streams the body into the File in holder. Every other kind parses the body as an API
     * reply.
     */
    @Override
    public final void onResponseReceived(HttpResponse httpResponse) {
        certificates.ResponseBody body = httpResponse.body;
        int code = httpResponse.code;
        switch (this.kind) {
            case 23: {
                File file = (File) this.holder;
                certificates.ContentType contentType = formatting.HttpDefaults.contentType;
                AppConfig.log("saveResponse2File");
                sinks.BufferedSink sink = null;
                boolean saved;
                // Only exactly 200 counts as saved here. Other 2xx codes report failure, while the
                // default branch accepts 200–299.
                if (code == 200) {
                    saved = true;
                    try {
                        Logger logger = sinks.Streams.logger;
                        streamutils.StreamUtils.checkNotNull(file, "<this>");
                        // false truncates an existing file instead of appending to it.
                        FileOutputStream stream = new FileOutputStream(file, false);
                        sink = streamutils.StreamUtils.buffer(new sinks.OutputStreamSink(stream, new sinks.Timeout()));
                        sink.writeAll(body.source());
                    } catch (Exception e) {
                        analytics.Analytics.reportError("下载错误", e.getMessage());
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
                    analytics.Analytics.reportError("下载错误", "code!=200");
                    saved = false;
                }
                // The callback gets null in both outcomes. Error detail goes only to analytics and
                // the log.
                if (saved) {
                    ((callbacks.FileCallback) this.target).onSuccess(null);
                } else {
                    ((callbacks.FileCallback) this.target).onFailure(null);
                }
                return;
            }
            default:
                // Codes: non-2xx gives 10008 (the same value onDownloadFailed uses), a JSON parse
                // error gives 10009, and a read error gives 10010.
                if (code < 200 || code >= 300) {
                    ((callbacks.FileCallback) this.target).onFailure(new app.model.ApiResult(10008));
                    return;
                }
                try {
                    String string = body.string();
                    AppConfig.log(string);
                    app.api.ApiClient.parseResponse((app.api.ApiClient) this.holder, string, (callbacks.FileCallback) this.target);
                } catch (JSONException e) {
                    analytics.Analytics.reportError("网络连接", e.getMessage());
                    AppConfig.logError(e);
                    ((callbacks.FileCallback) this.target).onFailure(new app.model.ApiResult(10009));
                } catch (IOException e) {
                    analytics.Analytics.reportError("网络连接", e.getMessage());
                    AppConfig.logError(e);
                    ((callbacks.FileCallback) this.target).onFailure(new app.model.ApiResult(10010));
                }
                return;
        }
    }

    /**
     * A new key's entry is linked just before the head, at the end evictLast scans first. For a
     * known key, the passed key is offered back to its pool because the map already holds an equal
     * one. Values are appended, so the newest value is removed first.
     */
    public final void putEntry(bitmappool.Poolable key, Object value) {
        bitmappool.LinkedEntry entry = (bitmappool.LinkedEntry) ((Map) this.holder).get(key);
        if (entry == null) {
            entry = new bitmappool.LinkedEntry(key);
            bitmappool.LinkedEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            bitmappool.LinkedEntry head = (bitmappool.LinkedEntry) this.target;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            ((Map) this.holder).put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    public final void putMultiKey(Class cls, Class cls2, Class cls3, List list) {
        // Locking on the map itself keeps concurrent puts from interleaving.
        synchronized (((collections.ClassKeyMap) this.holder)) {
            ((collections.ClassKeyMap) this.holder).put(new support.MultiClassKey(cls, cls2, cls3), list);
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStart() {
    }

    /**
     * Decrements the interest count under this object's monitor. At zero the lock is removed from
     * the map and returned to the pool. An unknown key fails in checkNotNull, and a count below 1
     * throws. The unlock happens after the monitor is released.
     */
    public final void releaseLock(String str) {
        diskcache.WriteLock writeLock;
        synchronized (this) {
            writeLock = (diskcache.WriteLock) ((Map) this.target).get(str);
            checks.Checks.checkNotNull(writeLock);
            int i = writeLock.interestedThreads;
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + writeLock.interestedThreads);
            }
            int remaining = i - 1;
            writeLock.interestedThreads = remaining;
            if (remaining == 0) {
                diskcache.WriteLock removedLock = (diskcache.WriteLock) ((Map) this.target).remove(str);
                // A key that is now mapped to a different lock object is treated as a broken
                // invariant.
                if (removedLock.equals(writeLock)) {
                    ((diskcache.WriteLockPool) this.holder).release(removedLock);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removedLock + ", safeKey: " + str);
                }
            }
        }
        writeLock.lock.unlock();
    }

    /**
     * Walks backward from the tail and returns the last value of the first entry that has one.
     * Empty entries met along the way are unlinked, dropped from the map, and have their key
     * offered back. Returns null once the walk reaches the head sentinel.
     */
    public final Object evictLast() {
        bitmappool.LinkedEntry entry = ((bitmappool.LinkedEntry) this.target).prev;
        while (!entry.equals((bitmappool.LinkedEntry) this.target)) {
            ArrayList arrayList = entry.values;
            int size = arrayList != null ? arrayList.size() : 0;
            Object remove = size > 0 ? entry.values.remove(size - 1) : null;
            if (remove != null) {
                return remove;
            }
            // Unlink the now empty entry and give its key back to the pool
            bitmappool.LinkedEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            Object key = entry.key;
            ((Map) this.holder).remove(key);
            ((bitmappool.Poolable) key).offer();
            // entry.prev is still usable after unlinking, because only the neighbours' links were
            // rewritten.
            entry = entry.prev;
        }
        return null;
    }

    public final void showUserAgreement(Activity activity) {
        String url = DateFormatter.resolveUrl(AppContextHolder.userAgreementPage);
        // With no resolvable page, no dialog is shown.
        if (url == null) {
            return;
        }
        showWebDialog(activity, url, R.string.user_agreement);
    }

    public final void showWebDialog(Activity activity, String url, int str) {
        // A first call, or a different activity, gets a new full-screen dialog bound to that
        // activity. The same activity reuses its dialog. The content is re-inflated on every call,
        // which replaces the previous WebView.
        if (this.target == null || ((Activity) this.target) != activity) {
            this.target = activity;
            this.holder = new Dialog(activity, R.style.full_screen_dialog);
        } else {
            ((Dialog) this.holder).show();
        }
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.h5_dialog, (ViewGroup) null, false);
        ((Dialog) this.holder).setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        inflate.setLayoutParams(layoutParams);
        ((Dialog) this.holder).getWindow().setGravity(80);
        ((Dialog) this.holder).setCanceledOnTouchOutside(false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_log_dialog);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_head);
        // A non-positive id clears the title, and 0 is never a valid resource id.
        if (str > 0) {
            textView.setText(str);
        } else {
            textView.setText("");
        }
        ((Dialog) this.holder).show();
        imageView.setOnClickListener(new com.google.android.material.datepicker.m_2(11, this));
        WebView webView = (WebView) inflate.findViewById(R.id.webView);
        // -1 is WebSettings.LOAD_DEFAULT.
        webView.getSettings().setCacheMode(-1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // setWebContentsDebuggingEnabled is process-wide, so these calls affect every WebView in
        // the app.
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
        String wechatCode = (String) code;
        // A logged-in user binds the code to the current account; otherwise the code is used to
        // log in. resetoldaccount is sent only on the bind path, and only when the flag is set.
        // Handler modes 10 and 9 tell the two replies apart.
        if (com.priratra.globallibs.business.AccountManager.getInstance().isLoggedIn()) {
            com.priratra.globallibs.business.AccountManager accountManager = com.priratra.globallibs.business.AccountManager.getInstance();
            boolean resetOldAccount = loginstate.LoginState.resetOldAccount;
            callbacks.FileCallback callback = (callbacks.FileCallback) this.target;
            com.priratra.globallibs.business.ApiService apiService = com.priratra.globallibs.business.ApiService.getInstance();
            com.priratra.globallibs.business.AccountResponseHandler handler = new com.priratra.globallibs.business.AccountResponseHandler(accountManager, callback, 10);
            HashMap map = new HashMap<>();
            map.put("code", wechatCode);
            map.put("devicemodel", Build.MODEL);
            if (resetOldAccount) {
                map.put("resetoldaccount", "100");
            }
            apiService.client.post(handler, "/user/WXBindLogin", map);
        } else {
            com.priratra.globallibs.business.AccountManager accountManager = com.priratra.globallibs.business.AccountManager.getInstance();
            callbacks.FileCallback callback = (callbacks.FileCallback) this.target;
            com.priratra.globallibs.business.ApiService apiService = com.priratra.globallibs.business.ApiService.getInstance();
            com.priratra.globallibs.business.AccountResponseHandler handler = new com.priratra.globallibs.business.AccountResponseHandler(accountManager, callback, 9);
            HashMap map = new HashMap<>();
            map.put("code", wechatCode);
            map.put("devicemodel", Build.MODEL);
            apiService.client.post(handler, "/user/WXLogin", map);
        }
    }

    @Override
    public final void onWechatLoginError(Object msg) {
        // A String containing errcode=-4 or errcode=-2 becomes the localized authorization-failed
        // text. Anything else, including non-String values, is passed on unchanged.
        if (msg instanceof String) {
            String str = (String) msg;
            if (str.contains("errcode=-4") || str.contains("errcode=-2")) {
                ((callbacks.FileCallback) this.target).onFailure(AppContextHolder.context.getString(R.string.lb_authorization_failed));
                return;
            }
        }
        ((callbacks.FileCallback) this.target).onFailure(msg);
    }

    @Override
    public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        // Matching is by exact width, height and config. The lookup also moves that group to the
        // front. Returns null when no such bitmap is pooled.
        bitmappool.BitmapKey key = (bitmappool.BitmapKey) ((bitmappool.BitmapKeyPool) this.target).obtain();
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((MediaHelper) this.holder).getFromLruList(key);
    }

    @Override
    public final void putBitmap(Bitmap bitmap) {
        keypool.KeyPoolBase keyPool = (bitmappool.BitmapKeyPool) this.target;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        bitmappool.BitmapKey key = (bitmappool.BitmapKey) keyPool.obtain();
        key.width = width;
        key.height = height;
        key.config = config;
        ((MediaHelper) this.holder).putEntry(key, bitmap);
    }

    @Override
    public final boolean encodeToFile(Object obj, File file, loading.DecodeOptions options) {
        // obj must be a ScopedStorageDialog whose get() returns a BitmapDrawable. Its bitmap is
        // wrapped with the pool in target and encoded by the encoder in holder.
        return ((loading.FileEncoder) this.holder).encodeToFile(new app.transform.BitmapResource(((BitmapDrawable) ((ScopedStorageDialog) obj).get()).getBitmap(), (bitmappool.BitmapPool) this.target), file, options);
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onLoadStarted() {
        ((callbacks.ConsentCallback) this.target).onResult(null);
    }

    @Override
    public final int getCacheSize(loading.DecodeOptions options) {
        return ((loading.FileEncoder) this.holder).getCacheSize(options);
    }

    @Override
    public final void onDownloadFailed(IOException iOException) {
        // Kind 23 forwards the raw message, while other kinds wrap the failure as 10008.
        switch (this.kind) {
            case 23:
                analytics.Analytics.reportError("下载错误", iOException.getMessage());
                ((callbacks.FileCallback) this.target).onFailure(iOException.getMessage());
                return;
            default:
                analytics.Analytics.reportError("网络连接", iOException.getMessage());
                ((callbacks.FileCallback) this.target).onFailure(new app.model.ApiResult(10008));
                return;
        }
    }

    @Override
    public final String bitmapToKey(Bitmap bitmap) {
        return bitmapKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final int getBitmapSize(Bitmap bitmap) {
        return support.Keys.getBitmapByteSize(bitmap);
    }

    @Override
    public final Object s() {
        try {
            // Any failure is rethrown unchecked and names the class held in target.
            return com.google.gson.internal.u_2.a.b((Class) this.target);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + ((Class) this.target) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    @Override
    public final Bitmap pollBitmap() {
        return (Bitmap) ((MediaHelper) this.holder).evictLast();
    }

    @Override
    public final void j(Exception exc) {
        // Reports the failure only while this load is still the loader's current one, compared by
        // identity. Callbacks from superseded loads are dropped.
        SourceLoader loader = (SourceLoader) this.holder;
        modelloading.LoadData loadData = (modelloading.LoadData) this.target;
        modelloading.LoadData currentData = loader.loadingData;
        if (currentData != null && currentData == loadData) {
            SourceLoader activeLoader = (SourceLoader) this.holder;
            modelloading.LoadData activeData = (modelloading.LoadData) this.target;
            activeLoader.callback.onFetcherFailed(activeLoader.originalKey, exc, activeData.fetcher, activeData.fetcher.c());
        }
    }

    @Override
    public final void k(Object obj) {
        SourceLoader loader = (SourceLoader) this.holder;
        modelloading.LoadData loadData = (modelloading.LoadData) this.target;
        modelloading.LoadData currentData = loader.loadingData;
        // This uses the same staleness guard as j.
        if (currentData != null && currentData == loadData) {
            SourceLoader activeLoader = (SourceLoader) this.holder;
            modelloading.LoadData activeData = (modelloading.LoadData) this.target;
            CacheStrategy cacheStrategy = activeLoader.helper.cacheStrategy;
            // Null data, or a source the cache strategy rejects, goes straight to onFetcherReady.
            // Otherwise the data is parked in dataToCache and work is rescheduled so it is cached
            // first.
            if (obj == null || !cacheStrategy.isCacheable(activeData.fetcher.c())) {
                FetcherCallback fetcherCallback = activeLoader.callback;
                Charsets charsets = activeData.sourceKey;
                com.bumptech.glide.load.data.e_2 fetcher = activeData.fetcher;
                fetcherCallback.onFetcherReady(charsets, obj, fetcher, fetcher.c(), activeLoader.originalKey);
                return;
            }
            activeLoader.dataToCache = obj;
            activeLoader.callback.reschedule();
        }
    }

    @Override
    public final void onDecodeComplete(Bitmap bitmap, bitmappool.BitmapPool bitmapPool) {
        // If the stream recorded an IOException, the decoded bitmap goes back to the pool and the
        // exception is rethrown unchecked, even though this method declares no exception.
        IOException exception = ((support.ExceptionStream) this.holder).exception;
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw MediaHelper.<RuntimeException>sneakyThrow(exception);
        }
    }

    @Override
    public final void onObtainBounds() {
        app.transform.BufferedStream stream = (app.transform.BufferedStream) this.target;
        synchronized (stream) {
            // Widening the mark limit to the whole current buffer lets bytes buffered during the
            // bounds read still be reset to.
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public final String toKeyString(int width, int height, Bitmap.Config config) {
        return bitmapKey(width, height, config);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "AttributeStrategy:\n  " + ((MediaHelper) this.holder);
            case 2:
                // Lists groups from head to tail as {key:count}. For example, two groups give
                // "GroupedLinkedMap( {k1:2}, {k2:0} )". The trailing ", " is trimmed only when at
                // least one group exists.
                StringBuilder stringBuilder = new StringBuilder("GroupedLinkedMap( ");
                bitmappool.LinkedEntry entry = ((bitmappool.LinkedEntry) this.target).next;
                boolean hasEntries = false;
                while (!entry.equals((bitmappool.LinkedEntry) this.target)) {
                    stringBuilder.append('{');
                    stringBuilder.append(entry.key);
                    stringBuilder.append(':');
                    ArrayList arrayList = entry.values;
                    int size = arrayList != null ? arrayList.size() : 0;
                    stringBuilder.append(size);
                    stringBuilder.append("}, ");
                    entry = entry.next;
                    hasEntries = true;
                }
                if (hasEntries) {
                    stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
                }
                stringBuilder.append(" )");
                return stringBuilder.toString();
            case 29:
                return String.format("LangSysRecord[langSysTag=%s]", (String) this.target);
            default:
                return super.toString();
        }
    }

    /**
     * An unknown key gets an empty entry so the group is remembered. The entry moves to just after
     * the head, so evictLast, which scans from the tail, reaches recently requested groups last.
     */
    public final Object getFromLruList(bitmappool.Poolable key) {
        bitmappool.LinkedEntry entry = (bitmappool.LinkedEntry) ((Map) this.holder).get(key);
        if (entry == null) {
            entry = new bitmappool.LinkedEntry(key);
            ((Map) this.holder).put(key, entry);
        } else {
            key.offer();
        }
        bitmappool.LinkedEntry previous = entry.prev;
        previous.next = entry.next;
        entry.next.prev = previous;
        entry.prev = (bitmappool.LinkedEntry) this.target;
        entry.next = ((bitmappool.LinkedEntry) this.target).next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList arrayList = entry.values;
        int size = arrayList != null ? arrayList.size() : 0;
        return size > 0 ? entry.values.remove(size - 1) : null;
    }

    public final synchronized List getOrCreateList(String str) {
        // target keeps first-registration order without duplicates. The returned list is the
        // stored one, so callers add to it in place.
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

    /**
     * Buckets are scanned in registration order. A match needs the registered data class to be a
     * supertype of cls and the resource class to be a subtype of cls2. Duplicates keep their first
     * position.
     */
    public final synchronized ArrayList getRegisteredTypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String str : (List<String>) this.target) {
            List list = (List) ((Map) this.holder).get(str);
            if (list != null) {
                for (app.registry.ClassTriple registryEntry : (List<app.registry.ClassTriple>) list) {
                    if (registryEntry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(registryEntry.resourceClass) && !arrayList.contains(registryEntry.resourceClass)) {
                        arrayList.add(registryEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        windowinsets.InsetsListener insetsListener = (windowinsets.InsetsListener) this.target;
        windowinsets.RelativePadding relativePadding = (windowinsets.RelativePadding) this.holder;
        // Despite the names, paddingTop holds relativePadding.start and paddingRight holds
        // relativePadding.end. The p and q blocks below choose between them by layout direction
        // and add the system-bar side inset.
        int paddingTop = relativePadding.start;
        int paddingRight = relativePadding.end;
        int paddingBottom = relativePadding.bottom;
        sheetinsets.SheetInsetsListener sheetListener = (sheetinsets.SheetInsetsListener) insetsListener;
        Insets systemBarInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets gestureInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        boolean updateBehavior = true;
        BottomSheetBehavior bottomSheetBehavior = sheetListener.behavior;
        bottomSheetBehavior.w = systemBarInsets.top;
        boolean isRtl = windowinsets.Views.isLayoutRtl(view);
        int paddingBottom2 = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight2 = view.getPaddingRight();
        boolean paddingBottomSystemWindowInsets = bottomSheetBehavior.o;
        // The bottom padding becomes the system-window bottom inset plus the relative bottom
        // padding, and that inset is also stored on the behaviour.
        if (paddingBottomSystemWindowInsets) {
            bottomSheetBehavior.v = windowInsetsCompat.getSystemWindowInsetBottom();
            paddingBottom2 = bottomSheetBehavior.v + paddingBottom;
        }
        if (bottomSheetBehavior.p) {
            if (isRtl) {
                paddingRight = paddingTop;
            }
            paddingLeft = systemBarInsets.left + paddingRight;
        }
        if (bottomSheetBehavior.q) {
            if (!isRtl) {
                paddingTop = paddingRight;
            }
            paddingRight2 = paddingTop + systemBarInsets.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean layoutChanged = false;
        // Margins are reassigned only when they differ, and setLayoutParams runs once, only if
        // something changed.
        if (bottomSheetBehavior.s) {
            if (marginLayoutParams.leftMargin != systemBarInsets.left) {
                marginLayoutParams.leftMargin = systemBarInsets.left;
                layoutChanged = true;
            }
        }
        if (bottomSheetBehavior.t) {
            if (marginLayoutParams.rightMargin != systemBarInsets.right) {
                marginLayoutParams.rightMargin = systemBarInsets.right;
                layoutChanged = true;
            }
        }
        if (bottomSheetBehavior.u) {
            if (marginLayoutParams.topMargin != systemBarInsets.top) {
                marginLayoutParams.topMargin = systemBarInsets.top;
                layoutChanged = true;
            }
        }
        if (layoutChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight2, paddingBottom2);
        boolean applyGestureInsets = sheetListener.applyGestureInsets;
        if (applyGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // O() runs only when either the bottom inset or the gesture inset was recorded above.
        if (!paddingBottomSystemWindowInsets) {
            if (!applyGestureInsets) {
                updateBehavior = false;
            }
        }
        if (updateBehavior) {
            bottomSheetBehavior.O();
        }
        // The insets are returned unconsumed, so children still receive them.
        return windowInsetsCompat;
    }

    @Override
    public final void onAskAgain(List list) {
        String str = "requestOAIDPermission onAskAgain";
        AppConfig.log(str);
    }

    @Override
    public final void onDenied(List list) {
        String str = "requestOAIDPermission onDenied";
        AppConfig.log(str);
    }

    @Override
    public final void onGranted(String[] strArr) {
        String str = "requestOAIDPermission onGranted";
        AppConfig.log(str);
        ((app.deviceid.DeviceIdProvider) this.holder).getDeviceIds((callbacks.ConsentCallback) this.target);
    }

    public MediaHelper(editor.DocEditorView docEditorView) {
        this.kind = 22;
        this.holder = docEditorView;
        // Kind 22 installs a chrome client on the editor view that refers back to this instance.
        docEditorView.setWebChromeClient(new webclient.EditorChromeClient(1, this));
    }

    public MediaHelper(Object holder, int kind, Object target) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
    }

    /**
     * This differs from the previous constructor only in parameter order.
     */
    public MediaHelper(Object target, Object holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Kinds not listed get a bitmap key pool plus a nested kind-2 grouped map, the pair that
     * getBitmap, putBitmap and pollBitmap rely on.
     */
    public MediaHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                // The head sentinel has a null key. The map goes from each key to its entry in the
                // circular list.
                this.target = new bitmappool.LinkedEntry((Object) null);
                this.holder = new HashMap();
                return;
            case 3:
                this.target = new HashMap();
                this.holder = new diskcache.WriteLockPool(0);
                return;
            case 9:
                this.target = new AtomicReference();
                this.holder = new collections.ClassKeyMap();
                return;
            case 10:
                this.target = new ArrayList();
                this.holder = new HashMap();
                return;
            case 28:
                this.holder = new ArrayList();
                return;
            default:
                this.target = new bitmappool.BitmapKeyPool(0);
                this.holder = new MediaHelper(2);
                return;
        }
    }

    public MediaHelper(ranges.RangeBound lower, ranges.RangeBound upper) {
        this.kind = 11;
        // Equal bounds are allowed. lower above upper throws IllegalArgumentException before any
        // field is set.
        Preconditions.checkArgument(lower.value <= upper.value);
        this.target = lower;
        this.holder = upper;
    }
}
