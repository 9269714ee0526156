/*
 * Handles taps on attachment rows for AttachAdapter. Action 0 forwards the tap to the adapter's
 * callback as an add request. Any other action removes the item at the bound position from the
 * adapter's list and reports the removal to the RecyclerView.
 */
package app.attach;

import android.view.View;

/**
 * 事件监听器
 */
public final class AttachClickListener implements View.OnClickListener {
    public final int action;
    public final AttachAdapter adapter; // 保存Adapter的引用
    public final int position;

    public AttachClickListener(AttachAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                adapter.callback.onAddClick();
                break;
            default:
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                // Later rows are rebound so their listeners hold their new positions.
                adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
                break;
        }
    }
}
