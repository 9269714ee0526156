package app.cache;

import android.util.LruCache;

/**
 * Rendered PDF page bitmaps by page index, shared by the page lists (one document at a time).
 */
public final class PageBitmapCache {
    public static final LruCache cache = new BitmapLruCache();

    private PageBitmapCache() {
    }
}
