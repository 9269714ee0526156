/*
 * Runs list work off the main thread; only kind 4 does anything. That kind renders one PDF page at
 * a fixed 720-pixel width on white, caches the bitmap under the page index, and posts it to the
 * holder's image view. The image is only shown if the holder still sits at that index and the
 * adapter still uses the same renderer.
 */
package app.task;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;

import app.cache.PageBitmapCache;
import app.filelist.PageSelectHolder;
import app.filelist.PdfPageAdapter;

/**
 * Background work posted by the lists. Kind 4: renders page {@code index} of a PdfPageAdapter's
 * document into PageBitmapCache and shows it in the holder (a PageSelectHolder) if it still shows
 * that page.
 */
public final class ListCallback implements Runnable {
    public final Object owner;
    public final int index;
    public final Object target;
    public final int kind;

    public ListCallback(Object owner, int index, Object target, int kind) {
        this.owner = owner;
        this.index = index;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 4 returns at once.
        if (kind != 4) {
            return;
        }
        PdfPageAdapter adapter = (PdfPageAdapter) owner;
        PageSelectHolder holder = (PageSelectHolder) target;
        PdfRenderer renderer = adapter.renderer;
        // There is no renderer before one is set, and an interrupted worker skips the render
        // entirely.
        if (renderer == null || Thread.currentThread().isInterrupted()) {
            return;
        }
        Bitmap bitmap;
        // PdfRenderer allows one open page at a time.
        synchronized (renderer) {
            if (index >= renderer.getPageCount()) {
                return;
            }
            PdfRenderer.Page page = renderer.openPage(index);
            try {
                int width = 720;
                // The height keeps the page's aspect ratio. A 612 by 792 page gives 720 × 792 /
                // 612 = 931 after truncation; the long math avoids overflow, and the max(1) calls
                // guard against zero sizes.
                int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Without filling white first, areas the page leaves unpainted would stay
                // transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } finally {
                page.close();
            }
        }
        PageBitmapCache.cache.put(index, bitmap);
        final Bitmap shown = bitmap;
        holder.pageImage.post(() -> {
            // A recycled holder or a replaced renderer means this bitmap is stale, so it is not
            // shown.
            if (holder.getBindingAdapterPosition() == index && adapter.renderer == renderer) {
                holder.pageImage.setImageBitmap(shown);
            }
        });
    }
}
