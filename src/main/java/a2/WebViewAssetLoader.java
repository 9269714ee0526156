package a2;

import java.util.List;

/**
 * The asset routes of the web editor, tried in order by editor.EditorWebViewClient.
 */
public final class WebViewAssetLoader {
    public final List<PathMatcher> mMatchers;

    public WebViewAssetLoader(List<PathMatcher> matchers) {
        this.mMatchers = matchers;
    }
}
