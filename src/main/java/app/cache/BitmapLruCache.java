/*
 * Caches bitmaps by integer key and measures each entry in kilobytes. Every bitmap that leaves the
 * cache, whether evicted, removed or replaced, is recycled.
 */
package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Integer id = (Integer) key;
        Bitmap bitmap = (Bitmap) oldValue;
        super.entryRemoved(evicted, id, bitmap, (Bitmap) newValue);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        ((Number) key).intValue();
        Bitmap bitmap = (Bitmap) value;
        return bitmap.getByteCount() / 1024;
    }

    protected BitmapLruCache() {
        // Capacity is one eighth of the heap limit, in KB, with a floor of 1024 KB.
        super((int) Math.max(1024, Runtime.getRuntime().maxMemory() / 1024 / 8));
    }
}
