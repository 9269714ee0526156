/*
 * Keeps the page image and selection mark of one page-preview row, found by id when the row is
 * created so binding only sets bitmap and visibility; a missing view fails here with a null check
 * exception.
 */
package app.filelist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class PageSelectHolder extends RecyclerView.ViewHolder {
    public final ImageView pageImage;
    public final ImageView selectIcon;

    public PageSelectHolder(View view) {
        super(view);
        View imageView = view.findViewById(R.id.img);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
        this.pageImage = (ImageView) imageView;
        View selectView = view.findViewById(R.id.select);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectView, "findViewById(...)");
        this.selectIcon = (ImageView) selectView;
    }
}
