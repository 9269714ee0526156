/*
 * Lists purchase options (SkuInfo), each with a tag, title, price, period unit and per-day price,
 * and marks the row at selectedIndex as selected. Binding the selected row also calls
 * listener.onItemSelected, so the listener learns the current choice each time that row is bound.
 * items, selectedIndex and discountEnabled are public and set from outside, and the list must be
 * refreshed afterwards for the change to show. Row taps go to ActionClickListener with code 6 and
 * the holder.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;
import app.dialog2.LayoutHeightListener;
import app.model.SkuInfo;

import com.velritec.word.excel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VipAdapter extends RecyclerView.Adapter {
    public List items;
    /**
     * Index into items of the highlighted row; it defaults to 0, so the first item starts
     * selected.
     */
    public int selectedIndex;
    /**
     * When true, prices of 100 or more are shown 100 lower.
     */
    public boolean discountEnabled;
    public final LayoutHeightListener listener;

    public VipAdapter(LayoutHeightListener layoutHeightListener) {
        this.listener = layoutHeightListener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VipItemHolder vipItemHolder = (VipItemHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vipItemHolder, "holder");
        SkuInfo skuInfo = (SkuInfo) this.items.get(position);
        int ownDay = skuInfo.ownDay;
        TextView unitView = vipItemHolder.unitText;
        TextView tagView = vipItemHolder.tagText;
        // ownDay picks the tag and unit. 30, 180 and 365 get fixed labels and a visible unit;
        // 36500 gets a channel-dependent label, no unit and the selected tag background. Any other
        // value leaves both views as a recycled row had them.
        if (ownDay != 30) {
            if (ownDay != 180) {
                if (ownDay != 365) {
                    if (ownDay == 36500) {
                        String channel = AppContextHolder.channel;
                        // Two channel values each get their own label; any other channel, null
                        // included, gets the third.
                        tagView.setText(kotlin.jvm.internal.Intrinsics.areEqual(channel, "huawei") ? "华为用户专享" : kotlin.jvm.internal.Intrinsics.areEqual(channel, "samsung") ? "三星用户专享" : "限时钜惠");
                        unitView.setVisibility(View.GONE);
                        tagView.setBackgroundResource(R.drawable.bg_vip_tag_seleced);
                    }
                } else {
                    tagView.setText("人气首选");
                    unitView.setText("/年");
                    unitView.setVisibility(View.VISIBLE);
                    tagView.setBackgroundResource(R.drawable.bg_vip_tag_unseleced);
                }
            } else {
                tagView.setText("买一送一");
                unitView.setText("/半年");
                unitView.setVisibility(View.VISIBLE);
                tagView.setBackgroundResource(R.drawable.bg_vip_tag_unseleced);
            }
        } else {
            tagView.setText("新人专享");
            unitView.setText("/月");
            unitView.setVisibility(View.VISIBLE);
            tagView.setBackgroundResource(R.drawable.bg_vip_tag_unseleced);
        }
        float price = skuInfo.realPrice;
        // For example, 168.0 shows as 68.0 while 99.0 stays 99.0, so the shown price is never
        // negative.
        if (this.discountEnabled && price >= 100.0f) {
            price -= 100.0f;
        }
        String title = skuInfo.title;
        vipItemHolder.titleText.setText(title);
        // The int cast truncates, so 68.9 shows as ¥68.
        vipItemHolder.priceText.setText("¥" + ((int) price));
        String averageText = "一次购买\n终身使用";
        // Only ownDay 3650 keeps the one-time text; for example, realPrice 168 over 365 days gives
        // 0.46元/天.
        if (skuInfo.ownDay != 3650) {
            // Per-day price from the undiscounted real price
            averageText = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(skuInfo.realPrice / skuInfo.ownDay)}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(averageText, "format(format, *args)");
            averageText = averageText.concat("元/天");
        }
        vipItemHolder.averagePriceText.setText(averageText);
        // Selection is set on every bind so that recycled rows lose an old highlight.
        vipItemHolder.itemView.setSelected(position == this.selectedIndex);
        if (position == this.selectedIndex) {
            // This runs during binding, so it fires again whenever the selected row is rebound or
            // scrolled back into view.
            this.listener.onItemSelected(skuInfo);
        }
        vipItemHolder.itemView.setOnClickListener(new ActionClickListener(this, 6, vipItemHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNull(inflate);
        return new VipItemHolder(inflate);
    }
}
