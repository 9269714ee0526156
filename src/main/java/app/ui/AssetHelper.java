package app.ui;

import android.content.Context;

/**
 * Opens the APK assets served to the web editor (a2.AssetsPathHandler, editor.EditorWebViewClient).
 */
public final class AssetHelper {
    public final Context mContext;

    public AssetHelper(Context context) {
        this.mContext = context;
    }

    /** MIME type from the file name ("text/plain" when unknown), as androidx.webkit guesses it. */
    public static String guessMimeType(String path) {
        return androidx.webkit.internal.AssetHelper.guessMimeType(path);
    }
}
