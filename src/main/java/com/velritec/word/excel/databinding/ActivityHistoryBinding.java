/*
 * Inflates activity_history once and finds its back button, search box, tip and icon labels, tab
 * strip and pager by id. It keeps them in final fields, so the screen reads them without searching
 * the tree again.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velritec.word.excel.R;

/** View binding of activity_history (written by hand in the shape the binding generator gives). */
public final class ActivityHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView back;
    public final EditText search;
    public final TextView tipView;
    public final TextView iconName;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private ActivityHistoryBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) root;
        // findViewById returns null for an id that is absent from the layout, so such a field is
        // left null instead of failing here.
        this.back = root.findViewById(R.id.back);
        this.search = root.findViewById(R.id.search);
        this.tipView = root.findViewById(R.id.tipView);
        this.iconName = root.findViewById(R.id.iconName);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root itself, for example
        // through setContentView.
        return new ActivityHistoryBinding(inflater.inflate(R.layout.activity_history, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
