/*
 * Serves three list screens from one adapter, with kind fixed by whichever constructor is used.
 * The screens are photo URIs with multi-select ticks, recoverable history records with a restore
 * button, and editor documents diffed in the background by AsyncListDiffer. The untyped fields
 * change meaning with kind, and getItemCount, onCreateViewHolder and onBindViewHolder each switch
 * on it, so the holder type, the item source and the click action agree. Taps become
 * ActionClickListener kinds 3, 1 and 0, which read selected back as the selection list, the
 * recover callback or the open callback.
 */
package app.filelist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velritec.word.excel.R;

import app.editor2.EditorDoc;
import app.excel.flow.HostListener;
import app.excel.flow.RecoverFileCallback;
import app.flow.HistoryViewModel;
import kotlin.collections.ArraysKt;
import docparam.HistoryRecord;
import market.ToastHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FileAdapter extends RecyclerView.Adapter {
    // 0: photo thumbnails, 1: recoverable history records, otherwise: editor documents
    public final int kind;
    /**
     * Kind 0: the photo URI list; kind 1: the history view model; otherwise: the AsyncListDiffer
     * holding the documents.
     */
    public Object data;
    /**
     * Kind 0: the toast holder; kind 1: the record list read by getItemCount and by binding;
     * otherwise: the differ's list listener.
     */
    public Object helper;
    /**
     * Kind 0: the list of selected positions; kind 1: the recover callback; otherwise: the
     * open-document listener. Set once at construction.
     */
    public final Object selected;

    @Override
    public final int getItemCount() {
        int kind = this.kind;
        Object data = this.data;
        switch (kind) {
            case 0:
                return ((List) data).size();
            case 1:
                // Records can be set to null through setRecords, and null counts as empty.
                List list = (List) this.helper;
                if (list != null) {
                    return list.size();
                }
                return 0;
            default:
                // The count comes from the differ's current list, so it matches the diff results
                // already dispatched.
                return ((AsyncListDiffer) data).getCurrentList().size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Transparent default, kept for any file type or filetype value that no branch below
        // matches.
        int iconRes = R.color.Alpha_0;
        int kind = this.kind;
        Object selected = this.selected;
        final Object data = this.data;
        switch (kind) {
            case 0:
                ThumbnailSelectHolder thumbnailSelectHolder = (ThumbnailSelectHolder) viewHolder;
                Context context = thumbnailSelectHolder.itemView.getContext();
                Uri uri = (Uri) ((List) data).get(position);
                RequestManager requestManager = Glide.with(context);
                // Glide loads the thumbnail off the main thread and ties the request to the view's
                // context.
                requestManager.asDrawable().load(uri).into(thumbnailSelectHolder.thumbnail);
                // Ticks follow the selected positions, so a tick flips when ActionClickListener
                // kind 3 rebinds this row.
                if (((List) selected).contains(Integer.valueOf(position))) {
                    thumbnailSelectHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    thumbnailSelectHolder.selectIcon.setVisibility(View.GONE);
                }
                thumbnailSelectHolder.itemView.setOnClickListener(new ActionClickListener(thumbnailSelectHolder, 3, this));
                return;
            case 1:
                RecycleViewHolder recycleViewHolder = (RecycleViewHolder) viewHolder;
                HistoryRecord historyRecord = (HistoryRecord) ((List) this.helper).get(position);
                // Icon by file type: 0 word, 1 excel, 3 ppt, 4 txt, 5 pdf, 6 image; 2 and any
                // other value keep the transparent default.
                int fileType = historyRecord.fileType;
                if (fileType != 0) {
                    if (fileType != 1) {
                        if (fileType != 3) {
                            if (fileType != 4) {
                                if (fileType != 5) {
                                    if (fileType == 6) {
                                        iconRes = R.drawable.icon_img;
                                    }
                                } else {
                                    iconRes = R.drawable.icon_pdf;
                                }
                            } else {
                                iconRes = R.drawable.icon_txt;
                            }
                        } else {
                            iconRes = R.drawable.icon_ppt;
                        }
                    } else {
                        iconRes = R.drawable.icon_excel;
                    }
                } else {
                    iconRes = R.drawable.icon_word;
                }
                boolean restoring = historyRecord.restoring;
                TextView textView = recycleViewHolder.recovery;
                // The button text follows restoring, but the tap is wired the same way in both
                // states.
                if (restoring) {
                    textView.setText(R.string.btn_restoring);
                } else {
                    textView.setText(R.string.btn_recovery);
                }
                textView.setOnClickListener(new ActionClickListener(this, 1, historyRecord));
                recycleViewHolder.icon.setImageResource(iconRes);
                recycleViewHolder.name.setText(historyRecord.name);
                // time is taken as seconds and scaled to milliseconds.
                Date date = new Date(historyRecord.time * 1000);
                TextView textView2 = recycleViewHolder.time;

                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
                textView2.setText(format);
                return;
            default:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
                EditorDoc doc = (EditorDoc) ((AsyncListDiffer) data).getCurrentList().get(position);
                // The filetype query parameter decides the icon; it is null when the URL has no
                // such parameter, and then it matches no array.
                String queryParameter = Uri.parse(doc.url).getQueryParameter("filetype");
                // The value is checked against c_2.c, then c_2.d, then c_2.e, and the first array
                // that holds it wins.
                if (ArraysKt.contains(com.bumptech.glide.c_2.c, queryParameter)) {
                    iconRes = R.drawable.icon_word;
                } else if (ArraysKt.contains(com.bumptech.glide.c_2.d, queryParameter)) {
                    iconRes = R.drawable.icon_excel;
                } else if (ArraysKt.contains(com.bumptech.glide.c_2.e, queryParameter)) {
                    iconRes = R.drawable.icon_ppt;
                }
                historyViewHolder.icon.setImageResource(iconRes);
                historyViewHolder.name.setText(doc.docName);
                // updateTime is used directly as milliseconds, unlike the seconds-based records
                // above.
                Date date2 = new Date(doc.updateTime);
                TextView textView3 = historyViewHolder.time;

                String format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date2);
                textView3.setText(format2);
                // In this mode the recovery button opens the document rather than restoring it.
                historyViewHolder.recovery.setOnClickListener(new ActionClickListener(this, 0, doc));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // viewType is ignored; kind alone picks the layout.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf_photo, viewGroup, false);
                Objects.requireNonNull(inflate);
                return new ThumbnailSelectHolder(inflate);
            case 1:
                // Record rows and document rows share one layout but use different holder classes.
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false);
                Objects.requireNonNull(inflate2);
                return new RecycleViewHolder(inflate2);
            default:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false);
                Objects.requireNonNull(inflate3);
                return new HistoryViewHolder(inflate3);
        }
    }

    /** Recovery mode: the shown history records (kept in helper). */
    public final List getRecords() {
        return (List) this.helper;
    }

    /**
     * Replaces the records without notifying the adapter; callers must trigger a refresh
     * themselves.
     */
    public final void setRecords(List records) {
        this.helper = records;
    }

    /**
     * Photo mode, starting with nothing selected; the given list is stored as is, so later changes
     * to it show after a refresh.
     */
    public FileAdapter(ArrayList arrayList, ToastHolder toastHolder) {
        super();
        this.kind = 0;
        this.data = arrayList;
        this.helper = toastHolder;
        this.selected = new ArrayList();
    }

    /**
     * Recovery mode, with an empty record list until setRecords is called.
     */
    public FileAdapter(HistoryViewModel historyViewModel, RecoverFileCallback recoverFileCallback) {
        super();
        this.kind = 1;
        this.data = historyViewModel;
        this.selected = recoverFileCallback;
        this.helper = new ArrayList();
    }

    public FileAdapter(HostListener hostListener) {
        super();
        this.kind = 2;
        // Documents match by url and compare by full equality, so a changed document under the
        // same url updates in place.
        ItemDiffCallback itemDiffCallback = new ItemDiffCallback(1);
        this.helper = (AsyncListDiffer.ListListener) (previousList, currentList) -> { };
        // Updates computed by the differ are dispatched straight to this adapter.
        AsyncListDiffer asyncListDiffer = new AsyncListDiffer(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder(itemDiffCallback).build());
        this.data = asyncListDiffer;
        AsyncListDiffer.ListListener listListener = (AsyncListDiffer.ListListener) this.helper;
        asyncListDiffer.addListListener(listListener);
        this.selected = hostListener;
    }
}
