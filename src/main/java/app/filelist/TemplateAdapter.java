/*
 * Binds template JSON objects, delivered page by page through PagingDataAdapter, to rows that show
 * a title and a thumbnail loaded by Glide. The shared diffCallback decides which items changed
 * between pages of data. Tapping a row passes the whole JSON object to ActionClickListener with
 * code 4. The ResponseCallback from the constructor is kept in listener.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResponseCallback;

import com.velritec.word.excel.R;

import android.graphics.drawable.Drawable;
import androidx.paging.PagingDataAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.json.JSONObject;

public final class TemplateAdapter extends PagingDataAdapter {
    /**
     * Built once and shared by every instance of this adapter.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(2);
    public final ResponseCallback listener;

    public TemplateAdapter(ResponseCallback responseCallback) {
        super(diffCallback);
        this.listener = responseCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TemplateHolder templateHolder = (TemplateHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(templateHolder, "holder");
        Context context = templateHolder.itemView.getContext();
        // getItem can return null for a placeholder that has not loaded yet; the title and URL are
        // then passed on as null.
        Object item = getItem(position);
        JSONObject jsonObject = (JSONObject) item;
        // optString returns an empty string when the key is absent.
        String thumbUrl = jsonObject != null ? jsonObject.optString("thumburl") : null;
        String title = jsonObject != null ? jsonObject.optString("title") : null;
        templateHolder.titleText.setText(title);
        RequestBuilder<Drawable> request =
                Glide.with(context).load(thumbUrl);
        request.getClass();
        // The request gives up after 20000 ms; into replaces any earlier load on the same
        // ImageView, which matters when rows are recycled.
        request.timeout(20000).into(templateHolder.previewImage);
        templateHolder.itemView.setOnClickListener(new ActionClickListener(this, 4, jsonObject));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNull(inflate);
        return new TemplateHolder(inflate);
    }
}
