/*
 * Inflates activity_template_search and keeps the back and search buttons, the keyword EditText,
 * the document-type TabLayout and the ViewPager2 of result pages in final fields.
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

/** View binding of activity_template_search (written by hand in the generator's shape). */
public final class ActivityTemplateSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView back;
    /**
     * The keyword field. TemplateSearchActivity trims its text before posting it as the search.
     */
    public final EditText input;
    public final TextView search;
    /**
     * The tab strip that TabLayoutMediator links to viewPager, one tab per pager page.
     */
    public final TabLayout docType;
    public final ViewPager2 viewPager;

    private ActivityTemplateSearchBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) root;
        this.back = root.findViewById(R.id.back);
        this.input = root.findViewById(R.id.input);
        this.search = root.findViewById(R.id.search);
        this.docType = root.findViewById(R.id.docType);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static ActivityTemplateSearchBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the returned root itself.
        return new ActivityTemplateSearchBinding(inflater.inflate(R.layout.activity_template_search, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
