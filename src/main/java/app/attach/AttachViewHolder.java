/*
 * Keeps the icon, delete and file-name views of one item_attach_insert row, as inflated by
 * AttachAdapter, so the views are not looked up again each time the row is reused.
 */
package app.attach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class AttachViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final ImageView deleteView;
    public final TextView nameView;

    public AttachViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.img_icon);
        deleteView = itemView.findViewById(R.id.img_del);
        nameView = itemView.findViewById(R.id.file_name_tv);
    }
}
