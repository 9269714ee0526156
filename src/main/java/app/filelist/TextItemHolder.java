/*
 * Keeps the single text label of a keyword row, found once by id when created; a missing id fails
 * here.
 */
package app.filelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public TextItemHolder(View view) {
        super(view);
        View textView = view.findViewById(R.id.text);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        this.label = (TextView) textView;
    }
}
