/*
 * Binds paged job items into document rows. Each row shows an icon taken from the first task's
 * file tag, the title and a creation time, and its row and menu taps go to DocItemClickListener.
 * An item with id 0 is drawn as a fixed help entry instead: help icon, prefixed help title, the
 * current time, no menu button, and a tap that opens usage help. Items are compared with
 * ItemDiffCallback kind 0, so paging updates match rows by id. Null placeholders from paging are
 * left unbound.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;
import com.priratra.globallibs.entity.JobItemEntity;

import appcontext.AppContextHolder;
import app.callback.DocMenuListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public final class DocListAdapter extends PagingDataAdapter {
    /**
     * Shared by all instances; matches items by id and compares them by first task and title.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(0);
    /**
     * Host that row taps are forwarded to; when it is null, taps are ignored.
     */
    public final DocMenuListener listener;

    public DocListAdapter(LifecycleCoroutineScope lifecycleCoroutineScopeImpl, DocMenuListener docMenuListener) {
        super(diffCallback);
        this.listener = docMenuListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DocViewHolder docViewHolder = (DocViewHolder) viewHolder;

        View v = docViewHolder.itemView;
        
        Context context = v.getContext();
        // getItem returns null for placeholders not yet loaded, and such a holder keeps whatever
        // it showed last.
        Object item = getItem(position);
        JobItemEntity jobItemEntity = (JobItemEntity) item;
        if (jobItemEntity != null) {
            // id 0 marks the help row rather than a real job.
            if (jobItemEntity.id == 0) {
                ImageView imageView = docViewHolder.icon;
                imageView.setImageResource(R.drawable.icon_help);
                TextView textView = docViewHolder.title;
                String prefix = AppContextHolder.titlePrefix;
                // The title is the app-wide prefix followed by the help label.
                textView.setText(prefix + context.getString(R.string.btn_help_document));
                // The time shown is when the row was bound, so it changes on every rebind.
                Date date = new Date();
                TextView textView2 = docViewHolder.time;


                String format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(date);
                textView2.setText(format);

                ImageView imageView2 = docViewHolder.more;
                // The menu button is hidden here and set back to VISIBLE for job rows, because
                // holders are recycled between help rows and job rows.
                imageView2.setVisibility(View.GONE);
                docViewHolder.itemView.setOnClickListener(view -> app.media.helper.UsageHelpRunnable.show(view.getContext()));
                return;
            }
            ImageView imageView3 = docViewHolder.more;
            imageView3.setVisibility(View.VISIBLE);
            // Needs at least one task. The first task's "priratra_fileTag" picks the icon, and
            // unknown or missing tags get a transparent image.
            JSONObject jSONObject = jobItemEntity.tasks.get(0).query_data;
            String optString = jSONObject != null ? jSONObject.optString("priratra_fileTag") : null;
            ImageView imageView4 = docViewHolder.icon;
            if (Objects.equals(optString, "word")) {
                imageView4.setImageResource(R.drawable.icon_word);
            } else if (Objects.equals(optString, "excel")) {
                imageView4.setImageResource(R.drawable.icon_excel);
            } else if (Objects.equals(optString, "ppt")) {
                imageView4.setImageResource(R.drawable.icon_ppt);
            } else if (Objects.equals(optString, "pdf")) {
                imageView4.setImageResource(R.drawable.icon_pdf);
            } else if (Objects.equals(optString, "img")) {
                imageView4.setImageResource(R.drawable.icon_img);
            } else if (Objects.equals(optString, "txt")) {
                imageView4.setImageResource(R.drawable.icon_txt);
            } else {
                // Alpha_0 clears the icon, so a recycled holder doesn't keep the previous file's
                // image.
                imageView4.setImageResource(R.color.Alpha_0);
            }
            docViewHolder.title.setText(jobItemEntity.title);
            // ctime is in seconds; the long literal gives milliseconds without int overflow, for
            // example 90 becomes 90000.
            Date date2 = new Date(jobItemEntity.ctime * 1000L);
            TextView textView3 = docViewHolder.time;

            String format2 = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(date2);
            textView3.setText(format2);
            // Both listeners are set on every bind, so recycled rows never act on a stale item.
            docViewHolder.itemView.setOnClickListener(new DocItemClickListener(this, jobItemEntity, 0));
            docViewHolder.more.setOnClickListener(new DocItemClickListener(this, jobItemEntity, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated against the parent but not attached to it, as RecyclerView
        // requires.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_doc, viewGroup, false);
        Objects.requireNonNull(inflate);
        return new DocViewHolder(inflate);
    }
}
