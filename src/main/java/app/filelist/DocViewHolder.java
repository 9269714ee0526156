/*
 * Caches the icon, title, time and menu-button views of one document row, looked up once per
 * holder so binding needs no further searches.
 */
package app.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class DocViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    /**
     * Menu button that opens the item menu; hidden for the help row.
     */
    public final ImageView more;
    public final TextView time;
    public final TextView title;

    public DocViewHolder(View view) {
        super(view);
        // Each cast assumes the layout's view with that id has the matching type.
        View findViewById = view.findViewById(R.id.icon);
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.title);
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.time);
        this.time = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.size);
        View findViewById5 = view.findViewById(R.id.more);
        this.more = (ImageView) findViewById5;
    }
}
