/*
 * Adds spacing to RecyclerView items in one of two ways, chosen by type. Type 0 sets horizontal
 * offsets, and any other type instead sets each item view's height to the spacing value.
 */
package app.dialog2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int type;
    public final int spacing;

    /**
     * The argument order is spacing first, then type.
     */
    public SpacingItemDecoration(final int n, int type) {
        super();
        this.type = type;
        this.spacing = n;
    }

    @Override
    public final void getItemOffsets(Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        int type = this.type;
        int spacing = this.spacing;
        switch (type) {
            case 0:
                // With spacing 8, the first item gets 8 on both sides and later items get 8 on the
                // right only. Every gap between items and at both ends is therefore 8.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing;
                } else {
                    outRect.left = 0;
                    outRect.right = spacing;
                }
                break;
            default:
                // Writes layout params rather than outRect, so the offsets stay zero and the item
                // itself is resized.
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = spacing;
                view.setLayoutParams(layoutParams);
        }
    }
}
