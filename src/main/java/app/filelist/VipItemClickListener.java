package app.filelist;

import android.view.View;

/**
 * A plan row of VipAdapter was clicked (ActionClickListener kind 6, which stays out of the build
 * with the login code it shares): select it; clicking the selected row does nothing.
 */
public final class VipItemClickListener implements View.OnClickListener {
    public final VipAdapter adapter;
    public final VipItemHolder holder;

    public VipItemClickListener(VipAdapter adapter, VipItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int oldIndex = adapter.selectedIndex;
        int position = holder.getLayoutPosition();
        if (oldIndex != position) {
            adapter.selectedIndex = position;
            adapter.notifyItemChanged(oldIndex);
            adapter.notifyItemChanged(position);
        }
    }
}
