/*
 * Supplies the pages of the guide pager in a GuidePageActivity. The page count comes from
 * AppConfig.guidePageCount, every page but the last is a GuidePageFragment told its own index, and
 * the last page is a VipFragment.
 */
package app.pdf;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velritec.excel2.ui.activity.GuidePageActivity;

import config.AppConfig;
import app.excel.flow.GuidePageFragment;
import app.excel.flow.VipFragment;

public final class GuidePagerAdapter extends FragmentStateAdapter {
    public GuidePagerAdapter(GuidePageActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemCount() {
        return AppConfig.guidePageCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment2;
        // Only the final index becomes the VipFragment; with guidePageCount 3, positions 0 and 1
        // get guide pages with "position" set, and position 2 gets the VipFragment with an empty
        // argument bundle.
        if (position != AppConfig.guidePageCount - 1) {
            int defaultPosition = GuidePageFragment.DEFAULT_POSITION;
            fragment2 = new GuidePageFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("position", position);
            fragment2.setArguments(bundle2);
        } else {
            int defaultIndex = VipFragment.DEFAULT_INDEX;
            fragment2 = new VipFragment();
            Bundle bundle3 = new Bundle();
            fragment2.setArguments(bundle3);
        }
        return fragment2;
    }
}
