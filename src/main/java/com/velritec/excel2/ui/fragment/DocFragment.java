/*
 * Builds a tabbed document browser. onCreateView inflates fragment_doc, requires four child views
 * (pager, recovery, search, tabLayout), wraps them in GuideBinding and takes the
 * JobSearchViewModel from the activity's ViewModelProvider. onViewCreated fills the pager with a
 * MultiPagerAdapter over seven titles and links the TabLayout to it. It also makes the recovery
 * text open HistoryActivity and attaches a MultiTextWatcher to the search box. onDestroyView sends
 * an empty search to the view model and clears the binding, so view access is valid only between
 * onCreateView and onDestroyView.
 */
package com.velritec.excel2.ui.fragment;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import com.velritec.word.excel.R;

import kotlin.jvm.internal.Intrinsics;

import paging.GuideBinding;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;

import app.flow.JobSearchViewModel;

import app.pdf.ListCallbackHolder;
import app.pdf.MultiPagerAdapter;
import app.pdf.MultiTextWatcher;

import com.google.android.material.tabs.TabLayoutMediator;

public final class DocFragment extends Fragment {

    /**
     * Set only after all four lookups succeed and cleared in onDestroyView; each access in
     * onViewCreated re-reads and null-checks it.
     */
    public GuideBinding binding;
    /**
     * Activity-scoped, so HomeFragment's jobViewModel in the same activity is this same instance,
     * and the empty search sent in onDestroyView reaches that shared instance.
     */
    public JobSearchViewModel jobVM;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View root = inflater.inflate(R.layout.fragment_doc, container, false);

        // id always names the view being looked up, so the failure message names the first missing
        // one; e.g. if pager and recovery are found but search is absent, the chain stops with id
        // = R.id.search.
        int id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(root, R.id.pager);

        if (pager != null) {
            id = R.id.recovery;
            TextView recovery = ViewBindings.findChildViewById(root, R.id.recovery);

            if (recovery != null) {
                id = R.id.search;
                EditText search = ViewBindings.findChildViewById(root, R.id.search);

                if (search != null) {
                    id = R.id.tabLayout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(root, R.id.tabLayout);

                    if (tabLayout != null) {
                        // Assumes fragment_doc's root is a LinearLayout; any other root type
                        // throws ClassCastException here.
                        LinearLayout layoutRoot = (LinearLayout) root;
                        binding = new GuideBinding(layoutRoot, pager, recovery, search, tabLayout, 6);

                        FragmentActivity owner = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(owner, "requireActivity(...)");

                        ViewModelProvider factory = new ViewModelProvider(owner);
                        Object vm = factory.get(JobSearchViewModel.class);

                        jobVM = (JobSearchViewModel) vm;
                        Intrinsics.checkNotNull(binding);
                        return binding.getRoot();
                    }
                }
            }
        }

        // —— 缺少必须的视图，抛出异常 ——
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // jobVM is assigned only in onCreateView; if it was never set, the uninitialized-property
        // error below is thrown instead of the search.
        JobSearchViewModel vm = jobVM;

        if (vm != null) {
            String key = "";
            vm.search(key);
            this.binding = null;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("jobVM");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // One list feeds the adapter, the tab labels and ListCallbackHolder, so index i is the
        // same category everywhere; with 7 entries the offscreen limit below is 7 - 1 = 6.
        ArrayList<String> titles = kotlin.collections.CollectionsKt.arrayListOf(
                new String[]{
                        getString(R.string.btn_all),
                        "Word",
                        "Excel",
                        "PPT",
                        "PDF",
                        "IMG",
                        "TXT"
                }
        );

        GuideBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);

        ((ViewPager2) binding.pager).setAdapter(
                new MultiPagerAdapter(
                        titles,
                        getChildFragmentManager(),
                        getViewLifecycleOwner().getLifecycle(),
                        2
                )
        );
        // Every page stays laid out: a far tab's jump would otherwise recycle the pages it passes, and a page's
        // SwipeRefreshLayout, reset on detach, drops its list's pending layout, so the page shows blank when it returns.
        ((ViewPager2) binding.pager).setOffscreenPageLimit(titles.size() - 1);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);

        TabLayout tabLayout = (TabLayout) binding.tabLayout;

        GuideBinding guideBinding = this.binding;
        Intrinsics.checkNotNull(guideBinding);

        ViewPager2 pager = (ViewPager2) guideBinding.pager;
        ListCallbackHolder holder = new ListCallbackHolder(titles, 2);

        // TabLayoutMediator.attach() throws if the ViewPager2 has no adapter yet, so it must
        // follow setAdapter; each tab's text is titles.get(position).
        TabLayoutMediator strategy = new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(titles.get(position)));
        strategy.attach();

        // HistoryActivity is named by a string, so renaming or moving that class still compiles
        // but fails on tap with ActivityNotFoundException.
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView) binding.recovery).setOnClickListener(v -> startActivity(new Intent().setClassName(requireContext(), "com.velritec.excel2.ui.activity.HistoryActivity")));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);

        EditText searchBox = (EditText) binding.search;
        Intrinsics.checkNotNullExpressionValue(searchBox, "search");

        // The watcher is added to this view's EditText, which is discarded with the view, so a new
        // one is attached on every view creation.
        TextWatcher watcher = new MultiTextWatcher(1, this);
        searchBox.addTextChangedListener(watcher);
    }
}
