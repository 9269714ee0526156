/*
 * Holds the icon, name, time and restore button of one recoverable-history row, looked up once
 * when the holder is created.
 */
package app.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class RecycleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;
    /**
     * Shows the restore or restoring label and passes the record to the recover callback on tap.
     */
    public final TextView recovery;
    public final TextView time;

    public RecycleViewHolder(View view) {
        super(view);
        // The casts assume the inflated layout has these ids with these view types.
        View findViewById = view.findViewById(R.id.icon);
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.name);
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.time);
        this.time = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.recovery);
        this.recovery = (TextView) findViewById4;
    }
}
