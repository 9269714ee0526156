/*
 * Holds one image row for a RecyclerView, looking up the ImageView with id img once when the
 * holder is created so binding code can reuse it.
 */
package app.excel.flow;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;

    public ImageViewHolder(View view) {
        super(view);
        // An item layout without an img view fails here, at holder creation, rather than later
        // during binding.
        View findViewById = view.findViewById(R.id.img);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.image = (ImageView) findViewById;
    }
}
