/*
 * Inflates activity_view and keeps the back and export buttons, the title, two tab labels and the
 * pager of preview pages in final fields.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velritec.word.excel.R;

/** View binding of activity_view (written by hand in the shape the binding generator gives). */
public final class ActivityViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView back;
    public final TextView title;
    public final TextView export;
    /**
     * Plain TextViews acting as tabs. ViewActivity sets their text and hides secondTab when there
     * is only one page.
     */
    public final TextView firstTab;
    public final TextView secondTab;
    public final ViewPager2 viewPager;

    private ActivityViewBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) root;
        this.back = root.findViewById(R.id.back);
        this.title = root.findViewById(R.id.title);
        this.export = root.findViewById(R.id.export);
        this.firstTab = root.findViewById(R.id.firstTab);
        this.secondTab = root.findViewById(R.id.secondTab);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static ActivityViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root, for example through setContentView.
        return new ActivityViewBinding(inflater.inflate(R.layout.activity_view, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
