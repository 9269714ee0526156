/*
 * Fragment pager adapter whose pages depend on mode: mode 0 builds history pages, mode 1 template
 * lists and any other mode document lists. The page count is the size of the given list in every
 * mode, so that list only needs to match how many pages should appear.
 */
package app.pdf;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.excel.flow.DocListFragment;
import app.excel.flow.DocumentListFragment;
import app.excel.flow.HistoryFragment;
import app.excel.flow.TemplateListFragment;

public final class MultiPagerAdapter extends FragmentStateAdapter {
    public final int mode;
    public final List list;

    public MultiPagerAdapter(ArrayList arrayList, FragmentManager fragmentManager, Lifecycle lifecycle, int mode) {
        super(fragmentManager, lifecycle);
        this.mode = mode;
        this.list = arrayList;
    }

    @Override
    public final int getItemCount() {
        int mode = this.mode;
        List list = this.list;
        switch (mode) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        // Starts at 5 and is overwritten for positions 0 to 2; position 3 keeps 5.
        int type = 5;
        Fragment fragment;
        switch (this.mode) {
            case 0:
                // Maps position to a HistoryFragment type: 0 to 0, 1 to 1, 2 to 3 and 3 to 5;
                // position 4 and above gets a DocumentListFragment with an empty bundle instead.
                if (position != 0) {
                    int pageType = 1;
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                fragment = new DocumentListFragment();
                                Bundle bundle = new Bundle();
                                fragment.setArguments(bundle);
                                return fragment;
                            }
                        } else {
                            type = 3;
                        }
                        pageType = type;
                    }
                    type = pageType;
                } else {
                    type = 0;
                }
                fragment = new HistoryFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", type);
                fragment.setArguments(bundle2);
                return fragment;
            case 1:
                fragment = new TemplateListFragment();
                Bundle bundle4 = new Bundle();
                // The page index becomes docType directly, and tplType is -1 for every page.
                bundle4.putInt("docType", position);
                bundle4.putInt("tplType", -1);
                fragment.setArguments(bundle4);
                return fragment;
            default:
                Fragment docListFragment = new DocListFragment();
                Bundle bundle6 = new Bundle();
                // Each DocListFragment only receives its own index as "position".
                bundle6.putInt("position", position);
                docListFragment.setArguments(bundle6);
                return docListFragment;
        }
    }
}
