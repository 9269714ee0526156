package a2;

/**
 * One asset route of the editor: requests to mAuthority whose path starts with mPath (https, and
 * http when mHttpEnabled) are answered by mHandler.
 */
public final class PathMatcher {
    public final boolean mHttpEnabled;
    public final String mAuthority;
    public final String mPath;
    public final AssetsPathHandler mHandler;

    public PathMatcher(String authority, String path, boolean httpEnabled, AssetsPathHandler handler) {
        this.mAuthority = authority;
        this.mPath = path;
        this.mHttpEnabled = httpEnabled;
        this.mHandler = handler;
    }
}
