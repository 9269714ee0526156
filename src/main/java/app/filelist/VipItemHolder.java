package app.filelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

/**
 * Holds the five texts of one plan row. Each id must name a TextView in the inflated layout, or
 * the cast throws.
 */
public final class VipItemHolder extends RecyclerView.ViewHolder {
    public final TextView tagText;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView unitText;
    public final TextView averagePriceText;

    public VipItemHolder(View view) {
        super(view);
        View tagView = view.findViewById(R.id.tag);
        g3.b_2.q(tagView, "findViewById(...)");
        this.tagText = (TextView) tagView;
        View titleView = view.findViewById(R.id.title);
        g3.b_2.q(titleView, "findViewById(...)");
        this.titleText = (TextView) titleView;
        View priceView = view.findViewById(R.id.price);
        g3.b_2.q(priceView, "findViewById(...)");
        this.priceText = (TextView) priceView;
        View unitView = view.findViewById(R.id.unit);
        g3.b_2.q(unitView, "findViewById(...)");
        this.unitText = (TextView) unitView;
        View averagePriceView = view.findViewById(R.id.averagePrice);
        g3.b_2.q(averagePriceView, "findViewById(...)");
        this.averagePriceText = (TextView) averagePriceView;
    }
}
