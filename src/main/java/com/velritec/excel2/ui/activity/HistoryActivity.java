package com.velritec.excel2.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayoutMediator;
import com.priratra.globallibs.base.BaseActivity;
import com.velritec.word.excel.R;
import com.velritec.word.excel.databinding.ActivityHistoryBinding;

import java.util.ArrayList;

import app.flow.HistoryViewModel;
import app.pdf.HistoryClickListener;
import app.pdf.HistoryPageChangeCallback;
import app.pdf.ListCallbackHolder;
import app.pdf.MultiPagerAdapter;
import app.pdf.MultiTextWatcher;

/**
 * File recovery: four tabs of files kept on the server (/storage/HistoryAll, types 0/1/3/5) and a
 * fifth of the documents edited on this device in the last 24 hours (table editorhistory), with a
 * title search over all of them.
 */
public class HistoryActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public ActivityHistoryBinding binding;
    public HistoryViewModel historyVM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        historyVM = new ViewModelProvider(this).get(HistoryViewModel.class);
        ArrayList<String> titles = new ArrayList<>();
        // MultiPagerAdapter mode 0: positions 0..3 are the history types 0 word, 1 excel, 3 ppt, 5 pdf.
        titles.add(getString(R.string.history_tab_word));
        titles.add(getString(R.string.history_tab_excel));
        titles.add(getString(R.string.history_tab_ppt));
        titles.add(getString(R.string.filepicker_type_pdf));
        titles.add(getString(R.string.lb_recently_edited));
        binding.viewPager.setAdapter(new MultiPagerAdapter(titles, getSupportFragmentManager(), getLifecycle(), 0));
        binding.viewPager.registerOnPageChangeCallback(new HistoryPageChangeCallback(this));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new ListCallbackHolder(titles, 0)).attach();
        binding.back.setOnClickListener(new HistoryClickListener(this, 0));
        binding.iconName.setOnClickListener(new HistoryClickListener(this, 1));
        binding.search.addTextChangedListener(new MultiTextWatcher(0, this));
        historyVM.loadHistory();
    }
}
