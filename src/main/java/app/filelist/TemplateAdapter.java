package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResponseCallback;

import com.velritec.word.excel.R;

import paging.h_2;
import paging.n3_2;

import org.json.JSONObject;

/**
 * Paged list of template JSON objects. A single static diff callback is shared by every instance.
 */
public final class TemplateAdapter extends n3_2 {
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(2);
    public final ResponseCallback listener;

    public TemplateAdapter(ResponseCallback responseCallback) {
        super(diffCallback);
        this.listener = responseCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TemplateHolder templateHolder = (TemplateHolder) viewHolder;
        g3.b_2.r(templateHolder, "holder");
        Context context = templateHolder.itemView.getContext();
        // Read the item through the paging differ, flagged while the read is in progress
        h_2 differ = this.b;
        Object item;
        try {
            differ.e = true;
            item = differ.f.b(position);
        } finally {
            differ.e = false;
        }
        JSONObject jsonObject = (JSONObject) item;
        // A null item gives a null title and URL. A missing key gives an empty string from
        // optString.
        String thumbUrl = jsonObject != null ? jsonObject.optString("thumburl") : null;
        String title = jsonObject != null ? jsonObject.optString("title") : null;
        templateHolder.titleText.setText(title);
        s4.a_2 request =
                com.bumptech.glide.b_2.e(context).p(thumbUrl);
        request.getClass();
        ((com.bumptech.glide.m_2) request.n(k4.a_2.b, 20000)).B(templateHolder.previewImage);
        // The click passes the JSON object as bound, which may be null.
        templateHolder.itemView.setOnClickListener(new ActionClickListener(this, 4, jsonObject));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        g3.b_2.r(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template, viewGroup, false);
        g3.b_2.o(inflate);
        return new TemplateHolder(inflate);
    }
}
