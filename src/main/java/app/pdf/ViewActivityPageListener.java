/*
 * Keeps the two tab labels of ViewActivity in step with its ViewPager2: each page selection stores
 * the position in currentPage and marks exactly one tab as selected.
 */
package app.pdf;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.velritec.excel2.ui.activity.ViewActivity;

public final class ViewActivityPageListener extends ViewPager2.OnPageChangeCallback {
    public final ViewActivity activity;

    public ViewActivityPageListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        ViewActivity viewActivity = this.activity;
        viewActivity.currentPage = position;
        // Only position 0 selects the first tab; any other position, e.g. 1 or 2, selects the
        // second, so pages past the second all highlight the second tab.
        if (position == 0) {
            ((TextView) viewActivity.binding.firstTab).setSelected(true);
            ((TextView) viewActivity.binding.secondTab).setSelected(false);
        } else {
            ((TextView) viewActivity.binding.firstTab).setSelected(false);
            ((TextView) viewActivity.binding.secondTab).setSelected(true);
        }
    }
}
