package app.pdf;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Keeps a list and a mode; the list holds the tab titles.
 */
public final class ListCallbackHolder implements TabLayoutMediator.TabConfigurationStrategy {
    public final int mode;
    public final List list;

    public ListCallbackHolder(ArrayList arrayList, int mode) {
        this.mode = mode;
        this.list = arrayList;
    }

    /** Tab titles of a TabLayoutMediator: the list entry at the tab's position. */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(String.valueOf(list.get(position)));
    }
}
