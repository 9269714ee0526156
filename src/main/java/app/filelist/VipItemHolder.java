/*
 * Caches the five text views of one purchase-option row: tag, title, price, period unit and
 * per-day price. Each is looked up by id once, when the holder is created, so VipAdapter's bind
 * only sets text, visibility and background on them. A layout missing any of these ids fails here,
 * because each lookup is null-checked before the cast. A view of the wrong type fails at the cast
 * with ClassCastException.
 */
package app.filelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class VipItemHolder extends RecyclerView.ViewHolder {
    public final TextView tagText;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView unitText;
    public final TextView averagePriceText;

    public VipItemHolder(View view) {
        super(view);
        View tagView = view.findViewById(R.id.tag);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tagView, "findViewById(...)");
        this.tagText = (TextView) tagView;
        View titleView = view.findViewById(R.id.title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.titleText = (TextView) titleView;
        View priceView = view.findViewById(R.id.price);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(priceView, "findViewById(...)");
        this.priceText = (TextView) priceView;
        View unitView = view.findViewById(R.id.unit);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unitView, "findViewById(...)");
        this.unitText = (TextView) unitView;
        View averagePriceView = view.findViewById(R.id.averagePrice);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(averagePriceView, "findViewById(...)");
        this.averagePriceText = (TextView) averagePriceView;
    }
}
