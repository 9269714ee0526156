/*
 * Intercepts the editor WebView's resource requests, answers from local sources where it can, and
 * returns null to let the WebView use the network. The checks run in a fixed order. First comes a
 * fixed-name PDF in the cache directory, then bundled assets through the matchers that
 * DocEditorView.open built. For font hosts only, it then tries bundled font assets and finally an
 * on-disk cache filled by a blocking download. Font responses carry open CORS headers, and
 * renderer crashes are reported to analytics.
 */
package editor;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewClientCompat;

import a0.StringBuilders;

import a2.AssetsPathHandler;
import a2.PathMatcher;
import a2.WebViewAssetLoader;

import com.priratra.globallibs.business.FileUploader;

import appcontext.AppContextHolder;

import app.media.helper.Strings;

import app.ui.AssetHelper;

import analytics.Analytics;

import app.camera.control.StringHelper;

import config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class EditorWebViewClient extends WebViewClientCompat {

    public final WebViewAssetLoader assetHandler;

    public EditorWebViewClient(WebViewAssetLoader assetHandler) {
        this.assetHandler = assetHandler;
    }

    @Override // androidx.webkit.WebViewClientCompat
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // RenderProcessGoneDetail.didCrash exists from API 26; a renderer that the system killed
        // rather than one that crashed is not logged.
        if (Build.VERSION.SDK_INT >= 26 && detail.didCrash()) {
            Analytics.logError("编辑器崩溃", detail.toString());
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this on a background thread, so the blocking disk and network work below
        // does not stall the UI.
        String url = request.getUrl().toString();
        AppConfig.log(StringHelper.concat("url= ", url));

        // Local PDF placed in the cache directory
        WebResourceResponse localPdfResponse = null;
        // Only a URL ending in this exact file name is served from the cache file. If that file is
        // missing or fails to open, the request falls through to the later checks.
        if (url.endsWith("/priratra_local_file_pdf.pdf")) {
            try {
                FileUploader.getInstance().getClass();
                String pdfPath = AppContextHolder.context.getCacheDir() + "/cacheTempFile_priratra_local_file_pdf.pdf";
                File pdfFile = new File(pdfPath);
                if (pdfFile.exists()) {
                    FileInputStream pdfStream = new FileInputStream(pdfFile);
                    AppConfig.log("load local file uri");
                    localPdfResponse = new WebResourceResponse("application/pdf", "UTF-8", pdfStream);
                }
            } catch (FileNotFoundException e) {
                AppConfig.logException(e);
                localPdfResponse = null;
            }
        }
        if (localPdfResponse != null) {
            return localPdfResponse;
        }

        // Bundled assets served through the asset loader's path matchers
        AppConfig.isDebug();
        Uri uri = request.getUrl();
        WebResourceResponse assetResponse = null;
        Iterator matchers = this.assetHandler.mMatchers.iterator();
        while (matchers.hasNext()) {
            PathMatcher matcher = (PathMatcher) matchers.next();
            // A matcher applies only to http or https, to plain http only when mHttpEnabled is
            // set, with an exactly equal authority and a path starting with its prefix. The first
            // matcher that applies ends the loop, whatever the outcome.
            boolean isHttp = uri.getScheme().equals("http");
            String prefix = matcher.mPath;
            AssetsPathHandler handler;
            if (isHttp && !matcher.mHttpEnabled
                    || !uri.getScheme().equals("http") && !uri.getScheme().equals("https")
                    || !uri.getAuthority().equals(matcher.mAuthority)
                    || !uri.getPath().startsWith(prefix)) {
                handler = null;
            } else {
                handler = matcher.mHandler;
            }
            if (handler == null) {
                continue;
            }
            // replaceFirst treats the prefix as a regular expression, which works for /assets/
            // because it has no special characters; for example /assets/fonts/a.svgz becomes
            // fonts/a.svgz.
            String relativePath = uri.getPath().replaceFirst(prefix, "");
            try {
                AssetHelper assetHelper = handler.mAssetHelper;
                String assetPath;
                // A single leading slash is dropped because asset paths are relative; a lone slash
                // is kept as it is.
                if (relativePath.length() > 1 && relativePath.charAt(0) == '/') {
                    assetPath = relativePath.substring(1);
                } else {
                    assetPath = relativePath;
                }
                InputStream assetStream = assetHelper.mContext.getAssets().open(assetPath, 2);
                // .svgz assets are gzip-compressed and are unpacked before serving; the MIME type
                // is guessed from the path.
                InputStream data = assetPath.endsWith(".svgz") ? new GZIPInputStream(assetStream) : assetStream;
                String mimeType = AssetHelper.guessMimeType(relativePath);
                assetResponse = new WebResourceResponse(mimeType, null, data);
            } catch (IOException e) {
                Log.e("WebViewAssetLoader", "Error opening asset path: " + relativePath, e);
                // A missing asset gets an empty response instead of null, so the WebView receives
                // no data rather than going to the network.
                assetResponse = new WebResourceResponse(null, null, null);
            }
            break;
        }
        if (assetResponse != null) {
            return assetResponse;
        }

        // Only font hosts are served from local assets or the on-disk cache
        String[] fontHosts = FontConfig.fontHosts;
        boolean isFontHost = false;
        for (int i = 0; i < 4; i++) {
            int indexOf = url.indexOf(fontHosts[i]);
            if (indexOf > 0 && indexOf < 10) {
                isFontHost = true;
                break;
            }
        }
        if (!isFontHost) {
            // Any other URL returns null and is loaded by the WebView itself.
            return null;
        }

        InputStream stream = null;
        Iterator entries = FontConfig.fontPaths.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            // An entry applies only when its key is a prefix of the URL. The key is swapped for
            // the mapped asset path, and a missing asset moves on to the next entry.
            if (url.indexOf(key) != 0) {
                continue;
            }
            String assetPath = url.replace(key, (CharSequence) entry.getValue());
            try {
                stream = AppContextHolder.context.getAssets().open(assetPath);
                AppConfig.log("found local asset:" + assetPath);
            } catch (IOException e) {
                AppConfig.log("local asset has not : " + e.getMessage());
                continue;
            }
            break;
        }

        if (stream == null) {
            String encodedName;
            try {
                // The whole URL, URL-encoded, becomes the cache file name, so each font URL gets
                // its own file.
                encodedName = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                AppConfig.logException(e);
                encodedName = null;
            }
            if (encodedName != null) {
                String cacheDirPath = AppContextHolder.context.getCacheDir() + "/webviewfontcache_inapp/";
                String cachePath = Strings.concat(cacheDirPath, encodedName);
                File cacheDir = new File(cacheDirPath);
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                File cacheFile = new File(cachePath);
                // The download runs only on a cache miss. Data goes to a _downloading file that is
                // renamed at the end, so an interrupted download never leaves a partial file under
                // the cache name. A leftover temp file is deleted first.
                if (!cacheFile.exists()) {
                    AppConfig.log("HttpUtil.download:".concat(url));
                    byte[] buffer = new byte[8192];
                    String tempPath = Strings.concat(cachePath, "_downloading");
                    File tempFile = new File(tempPath);
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    File targetFile = new File(cachePath);
                    InputStream input = null;
                    FileOutputStream output = null;
                    try {
                        input = new URL(url).openConnection().getInputStream();
                        output = new FileOutputStream(tempPath);
                        while (true) {
                            int read = input.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        tempFile.renameTo(targetFile);
                        AppConfig.log("move sucessed : " + cachePath + ", size:" + targetFile.length());
                    } catch (Exception e) {
                        Analytics.logError("下载错误", e.getMessage());
                        AppConfig.logException(e);
                    } finally {
                        if (output != null) {
                            try {
                                output.close();
                            } catch (IOException e) {
                                AppConfig.logException(e);
                            }
                        }
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                AppConfig.logException(e);
                            }
                        }
                    }
                }
                AppConfig.log(StringBuilders.create("use local cache:", cachePath, ", size:").append(cacheFile.length()).toString());
                try {
                    stream = new FileInputStream(cachePath);
                } catch (FileNotFoundException e) {
                    AppConfig.logException(e);
                    stream = null;
                }
            } else {
                stream = null;
            }
        }
        if (stream == null) {
            return null;
        }
        // The first extension found in the URL wins, in this order, so a.json is sent as
        // JavaScript and a.svgz as SVG. Unmatched URLs get application/octet-stream.
        String mimeType = url.indexOf(".wasm") > 0 ? "application/wasm"
                : url.indexOf(".js") > 0 ? "application/javascript"
                : url.indexOf(".png") > 0 ? "image/png"
                : url.indexOf(".css") > 0 ? "text/css"
                : url.indexOf(".svg") > 0 ? "image/svg+xml"
                : url.indexOf(".htm") > 0 ? "text/html" : "application/octet-stream";
        WebResourceResponse response = new WebResourceResponse(mimeType, "UTF-8", stream);
        Map<String, String> responseHeaders = response.getResponseHeaders();
        // A newly built response has no header map, so one is created before the headers are
        // added.
        if (responseHeaders == null) {
            responseHeaders = new HashMap<>();
        }
        // The wildcard origin lets the editor page read these responses across origins, which font
        // loading from another host requires.
        responseHeaders.put("Access-Control-Allow-Origin", "*");
        responseHeaders.put("Access-Control-Allow-Methods", "GET,POST");
        response.setResponseHeaders(responseHeaders);
        return response;
    }
}
