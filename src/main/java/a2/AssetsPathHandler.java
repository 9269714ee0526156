package a2;

import android.content.Context;

import app.ui.AssetHelper;

/**
 * Serves a path prefix of the editor's host from the APK assets (see editor.EditorWebViewClient).
 * The androidx.webkit.WebViewAssetLoader keeps its matchers private, and the editor's request
 * handler walks them itself, so the editor holds them in these small classes.
 */
public final class AssetsPathHandler {
    public final AssetHelper mAssetHelper;

    public AssetsPathHandler(Context context) {
        this.mAssetHelper = new AssetHelper(context);
    }
}
