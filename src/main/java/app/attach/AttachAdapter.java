/*
 * Shows attachment rows in a RecyclerView, starting with an add button followed by the user's
 * files. The constructor puts a sentinel FileInfo with mimeType "add_icon" into items.
 * onBindViewHolder tells that entry apart and gives it an AttachClickListener with action 0, while
 * each file's delete icon gets action 1. AttachClickListener edits the shared items list and
 * notifies this adapter, and toUriArray reads the same list to return only the files' URIs.
 */
package app.attach;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;

import com.velritec.word.excel.R;
import com.priratra.globallibs.file.FileInfo;

import java.util.ArrayList;

public final class AttachAdapter extends RecyclerView.Adapter {
    /**
     * Inflates the row layouts in onCreateViewHolder.
     */
    public final Context context;
    /**
     * Receives onAddClick through AttachClickListener when the add-button row is tapped.
     */
    public final AttachCallback callback;

    /**
     * Holds FileInfo entries. AttachClickListener removes entries by adapter position, so each
     * index here must match its row's position.
     */
    public final ArrayList items;

    public AttachAdapter(Context context, AttachCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
        this.items = new ArrayList();
        FileInfo info = new FileInfo();
        Resources resources = AppContextHolder.context.getResources();
        String imagePath = "android.resource://" + resources.getResourcePackageName(R.drawable.btn_add_attach) + '/' + resources.getResourceTypeName(R.drawable.btn_add_attach) + '/' + resources.getResourceEntryName(R.drawable.btn_add_attach);
        info.fileUri = Uri.parse(imagePath);
        info.mimeType = "add_icon";
        items.add(info);
    }

    /**
     * Returns the attached files' URIs in list order, skipping the add-button sentinel; with only
     * the sentinel present the array is empty.
     */
    public Uri[] toUriArray() {
        ArrayList uris = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            FileInfo info = (FileInfo) items.get(i);
            if (info.mimeType != "add_icon") {
                uris.add(info.fileUri);
            }
        }
        return (Uri[]) uris.toArray(new Uri[uris.size()]);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_attach_insert, parent, false);
        return new AttachViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttachViewHolder viewHolder = (AttachViewHolder) holder;
        FileInfo info = (FileInfo) items.get(position);
        // 文件类型
        String mimeType = info.mimeType;

        // Rows are recycled, so each branch sets the visibility and scale type again instead of
        // relying on an earlier binding.
        if (mimeType == "add_icon") {
            // 是添加按钮
            viewHolder.iconView.setImageURI(info.fileUri);
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
            viewHolder.nameView.setVisibility(View.INVISIBLE);
            // The listener keeps this position until the row is bound again.
            AttachClickListener onClickListener = new AttachClickListener(this, position, 0);
            viewHolder.iconView.setOnClickListener(onClickListener);
            viewHolder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // Any mimeType containing image/ gets a preview from its URI; a file entry must have a
            // non-null mimeType to reach this check.
            if (mimeType.contains("image/")) {
                // 预览图片
                viewHolder.iconView.setImageURI(info.fileUri);
                viewHolder.nameView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.nameView.setText(info.fileName);
                viewHolder.nameView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(R.drawable.file_icon_unknown);
            }
            viewHolder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            AttachClickListener delete = new AttachClickListener(this, position, 1);
            viewHolder.deleteView.setOnClickListener(delete);
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            // Clears the listener this recycled view may still hold from being bound as the add
            // button, so tapping a file's icon does nothing.
            viewHolder.iconView.setOnClickListener(null);
        }
    }
}
