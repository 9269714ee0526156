/*
 * Feeds the image viewer's RecyclerView straight from the fragment's urls array. The adapter keeps
 * no list of its own, so the item count and every bound row read fragment.urls at the moment
 * RecyclerView asks.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velritec.word.excel.R;

import app.excel.flow.ImageViewHolder;
import app.excel.flow.ImageViewerFragment;

/** The viewer's picture list: one full-width row (item_img_view, ImageViewHolder) per url, loaded with Glide. */
public final class PermissionTextAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    /**
     * Held so that urls is read live; if the fragment replaces the array, rows change only once
     * the adapter is notified.
     */
    public final ImageViewerFragment fragment;

    public PermissionTextAdapter(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Glide.with(view) ties the load to the view's host lifecycle, and into() on a recycled
        // holder replaces its earlier request.
        Glide.with(holder.image).load(fragment.urls[position]).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // urls must be non-null before RecyclerView first asks for the count.
        return fragment.urls.length;
    }
}
