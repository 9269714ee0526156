/*
 * Drives one RecyclerView list whose content depends on mode, which the chosen constructor fixes.
 * Mode 0 shows a list of FileInfo as file names with delete buttons, mode 1 shows a list of
 * keyword strings, and mode 2 shows a JSONArray of issue objects with rank numbers. data and
 * listener hold whatever that constructor received, so each override switches on mode and casts to
 * match. onCreateViewHolder and onBindViewHolder must agree on the holder type for each mode. Row
 * clicks are handed to ActionClickListener or MultiClickListener, which receive this adapter.
 */
package app.filelist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.attach.IssueViewHolder;
import app.attach.MultiClickListener;
import app.callback.TemplateCallback;
import app.camera.control.CallbackDispatcher;
import app.pdf.PdfMergeActivityHolder;

import com.velritec.word.excel.R;
import com.priratra.globallibs.file.FileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One adapter for three lists, chosen by {@code mode}:
 * 0 = files to merge, 1 = hot keywords, 2 = hot issues from a JSON array.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Set to 0, 1 or 2 by the constructors; every switch treats any value other than 0 and 1 like
     * 2.
     */
    public int mode;
    /**
     * A List in modes 0 and 1, and a JSONArray, possibly null, in mode 2.
     */
    public Object data;
    public final Object listener;

    public MultiTypeAdapter(List list, PdfMergeActivityHolder pdfMergeActivityHolder) {
        super();
        this.mode = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "fileInfos");
        this.data = list;
        this.listener = pdfMergeActivityHolder;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((List) this.data).size();
            case 1:
                return ((List) this.data).size();
            default:
                // A null array yields zero rows instead of throwing.
                JSONArray jsonArray = (JSONArray) this.data;
                return jsonArray == null ? 0 : jsonArray.length();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                FileItemHolder fileItemHolder = (FileItemHolder) viewHolder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileItemHolder, "holder");
                FileInfo fileInfo = (FileInfo) ((List) this.data).get(position);
                fileItemHolder.nameText.setText(fileInfo.fileName);
                fileItemHolder.deleteButton.setOnClickListener(new ActionClickListener(this, 2, fileItemHolder));
                return;
            case 1:
                TextItemHolder textItemHolder = (TextItemHolder) viewHolder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textItemHolder, "holder");
                String keyword = (String) ((List) this.data).get(position);
                textItemHolder.label.setText(keyword);
                // The keyword listener gets the string itself, with action code 5.
                textItemHolder.itemView.setOnClickListener(new ActionClickListener(this, 5, keyword));
                return;
            default:
                IssueViewHolder issueViewHolder = (IssueViewHolder) viewHolder;
                // optJSONObject returns null for a missing or non-object entry; in that case the
                // method returns without touching the views, so a recycled row keeps its old
                // content.
                JSONObject issue = ((JSONArray) this.data).optJSONObject(position);
                if (issue != null) {
                    String title = issue.optString("title");
                    // optInt gives 0 when id is absent or not numeric.
                    int optInt = issue.optInt("id");
                    // Ranks are 1-based: position 0 displays 1.
                    issueViewHolder.numberView.setText(String.valueOf(position + 1));
                    // Positions 0 to 2 get one number color, and all later rows get another.
                    if (position < 3) {
                        issueViewHolder.numberView.setTextColor(Color.parseColor("#FFFF7509"));
                    } else {
                        issueViewHolder.numberView.setTextColor(Color.parseColor("#FF626672"));
                    }
                    // Only the last row hides its bottom border; with 5 issues, position 4 hides
                    // it and 0 to 3 show it. Both branches set visibility because holders are
                    // recycled.
                    if (position == getItemCount() - 1) {
                        issueViewHolder.borderView.setVisibility(View.GONE);
                    } else {
                        issueViewHolder.borderView.setVisibility(View.VISIBLE);
                    }
                    issueViewHolder.issuesView.setText(title);
                    // The issue's title and id go to MultiClickListener with code 0.
                    issueViewHolder.itemView.setOnClickListener(new MultiClickListener(this, title, optInt, 0));
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored: the holder type comes from mode alone and matches the cast in
        // onBindViewHolder.
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // With attachToRoot set to false, RecyclerView attaches the view itself while the
                // parent's layout params still apply.
                View mergeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf_merge, viewGroup, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(mergeView);
                return new FileItemHolder(mergeView);
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View hotView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot, viewGroup, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(hotView);
                return new TextItemHolder(hotView);
            default:
                View issueView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_issues, viewGroup, false);
                return new IssueViewHolder(issueView);
        }
    }

    /**
     * Mode 0 with a new empty list; data is public, so rows can be supplied later.
     */
    public MultiTypeAdapter(PdfMergeActivityHolder pdfMergeActivityHolder) {
        this(new ArrayList(), pdfMergeActivityHolder);
    }

    /**
     * Mode 1; unlike mode 0, the list is not null-checked here.
     */
    public MultiTypeAdapter(List list, TemplateCallback keywordListener) {
        super();
        this.mode = 1;
        this.data = list;
        this.listener = keywordListener;
    }

    /**
     * Mode 2; a null array is accepted and shows zero rows.
     */
    public MultiTypeAdapter(JSONArray jsonArray, CallbackDispatcher callbackDispatcher) {
        super();
        this.mode = 2;
        this.data = jsonArray;
        this.listener = callbackDispatcher;
    }
}
