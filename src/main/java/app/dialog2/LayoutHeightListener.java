/*
 * Connects VipDialog's product list and its height callback. A selected item is published to
 * productLive. A new available height decides whether the spacer view shows, by comparing it with
 * the measured header, content and footer heights.
 */
package app.dialog2;

import android.view.View;

import adapter.OnItemSelectedListener;
import app.callback.OnHeightListener;
import app.model.SkuInfo;
import app.vip.VipBinding;

public final class LayoutHeightListener implements OnItemSelectedListener, OnHeightListener {
    public final VipDialog owner;

    public LayoutHeightListener(final VipDialog vipDialog) {
        this.owner = vipDialog;
    }

    @Override
    public final void onItemSelected(Object obj) {
        // The adapter must pass a SkuInfo; any other object throws ClassCastException here.
        final SkuInfo skuInfo = (SkuInfo) obj;
        final int i = VipDialog.defaultIndex;
        final VipDialog vipDialog = this.owner;
        vipDialog.productLive.setValue(skuInfo);
    }

    // Shows the spacer only when all three sections fit into the available height.
    public final void onHeightChanged(int availableHeight) {
        final int i = VipDialog.defaultIndex;
        final VipDialog vipDialog = this.owner;
        final VipBinding binding = vipDialog.binding;
        final int height = binding.headerLayout.getHeight();
        final VipBinding binding2 = vipDialog.binding;
        final int usedHeight = binding2.contentLayout.getHeight() + height;
        final VipBinding binding3 = vipDialog.binding;
        // The comparison is strict. With header 300, content 500 and footer 100, an available
        // height of 1000 shows the spacer, but 900 hides it.
        if (binding3.footerLayout.getHeight() + usedHeight < availableHeight) {
            final VipBinding binding4 = vipDialog.binding;
            binding4.spaceView.setVisibility(View.VISIBLE);
            final VipBinding binding5 = vipDialog.binding;
            // Relaying out the scroll and root layouts lets them account for the spacer that is
            // now visible.
            binding5.scrollLayout.requestLayout();
            final VipBinding binding6 = vipDialog.binding;
            binding6.rootLayout.requestLayout();
        } else {
            final VipBinding binding4 = vipDialog.binding;
            binding4.spaceView.setVisibility(View.GONE);
        }
    }
}
