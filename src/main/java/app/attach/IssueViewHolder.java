/*
 * Finds the number text, the issues text and the bottom-border view of a row once and keeps them,
 * so an adapter can bind them whenever the row is reused.
 */
package app.attach;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class IssueViewHolder extends RecyclerView.ViewHolder {

    public final TextView numberView;
    public final TextView issuesView;
    public final View borderView;

    public IssueViewHolder(View itemView) {
        super(itemView);
        numberView = itemView.findViewById(R.id.number);
        issuesView = itemView.findViewById(R.id.issues);
        borderView = itemView.findViewById(R.id.bottomBorder);
    }
}
