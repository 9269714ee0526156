/*
 * Shows one row per page of the most recently set PdfRenderer. Pages are rendered on a
 * single-thread executor and kept in the shared PageBitmapCache, keyed by page index. setRenderer
 * empties both the cache and the selection before swapping the renderer, because both are keyed by
 * page index and would otherwise refer to the old document. Binding either shows a cached bitmap
 * at once or clears the image and queues a ListCallback task. That task is tracked in loadTasks by
 * position, so a later bind of the same position cancels it. When selectable is set, tapping a row
 * toggles its index in selectedPages through ClickDispatcher.
 */
package app.filelist;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.PageBitmapCache;
import app.task.ListCallback;

import com.velritec.word.excel.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PdfPageAdapter extends RecyclerView.Adapter {
    public final boolean selectable;
    public final SparseArray<Future<?>> loadTasks;
    public final ExecutorService executor;
    public PdfRenderer renderer;
    /**
     * Page indices in tap order, without duplicates, because ClickDispatcher removes an index that
     * is already present.
     */
    public final ArrayList<Integer> selectedPages;

    public PdfPageAdapter(boolean selectable, int defaultsMask) {
        // Bit 2 of the mask means "selectable" was left at its default, false
        boolean isSelectable = (defaultsMask & 2) != 0 ? false : selectable;
        this.renderer = null;
        this.selectable = isSelectable;
        // One worker runs load tasks one at a time, in submission order.
        this.executor = Executors.newSingleThreadExecutor();
        this.loadTasks = new SparseArray<>();
        this.selectedPages = new ArrayList<>();
    }

    public final void setRenderer(PdfRenderer pdfRenderer) {
        PageBitmapCache.cache.evictAll();
        this.selectedPages.clear();
        this.renderer = pdfRenderer;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        PdfRenderer pdfRenderer = this.renderer;
        // With no renderer there are zero rows, so the list stays empty until setRenderer is
        // called.
        return pdfRenderer != null ? pdfRenderer.getPageCount() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageSelectHolder pageSelectHolder = (PageSelectHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageSelectHolder, "holder");
        if (this.selectedPages.contains(position)) {
            pageSelectHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            pageSelectHolder.selectIcon.setVisibility(View.GONE);
        }
        if (this.selectable) {
            // Each selectable bind sets a fresh listener that carries this position.
            pageSelectHolder.itemView.setOnClickListener(new ClickDispatcher(position, 0, this));
        }
        SparseArray<Future<?>> sparseArray = this.loadTasks;
        Future<?> future = sparseArray.get(position);
        // Cancels any earlier load for this position, interrupting it if it is running, so that
        // loadTasks keeps at most one live task per position.
        if (future != null) {
            future.cancel(true);
        }
        LruCache bitmapCache = PageBitmapCache.cache;
        Bitmap bitmap = (Bitmap) bitmapCache.get(position);
        // A recycled bitmap cannot be drawn, so it is dropped from the cache and the page is
        // rendered again.
        if (bitmap != null && bitmap.isRecycled()) {
            bitmapCache.remove(position);
            bitmap = null;
        }
        ImageView imageView = pageSelectHolder.pageImage;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Clearing the image first stops a recycled row from showing another page's bitmap
            // while this page loads.
            imageView.setImageBitmap(null);
            ListCallback loadTask =
                    new ListCallback(this, position, pageSelectHolder, 4);
            // Replaces the previous Future stored for this position.
            sparseArray.put(position, this.executor.submit(loadTask));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf_preview, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNull(inflate);
        return new PageSelectHolder(inflate);
    }
}
