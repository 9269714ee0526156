/*
 * Keeps the name label and delete icon of one merge-list row, found by id once when the row view
 * is created so binding needs no further lookups; a missing id fails here with a null check
 * exception.
 */
package app.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class FileItemHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final ImageView deleteButton;

    public FileItemHolder(View view) {
        super(view);
        View nameView = view.findViewById(R.id.name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.nameText = (TextView) nameView;
        View deleteView = view.findViewById(R.id.delete);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
        this.deleteButton = (ImageView) deleteView;
    }
}
