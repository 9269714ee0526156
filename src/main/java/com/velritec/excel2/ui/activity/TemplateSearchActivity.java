/*
 * Sets up a search screen with three tab pages (Word, Excel and PPT) and pushes the typed keyword
 * into an activity-scoped view model. The pager and the tab strip are built from one shared title
 * list. performSearch runs once at creation and again from the click and key listeners, each time
 * posting the trimmed input to loadingState. A template the user taps comes back through
 * onResponse and goes to a coroutine helper.
 */
package com.velritec.excel2.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayoutMediator;
import com.priratra.globallibs.base.BaseActivity;
import com.velritec.word.excel.R;
import com.velritec.word.excel.databinding.ActivityTemplateSearchBinding;

import org.json.JSONObject;

import java.util.ArrayList;

import app.callback.ResponseCallback;
import app.flow.PaymentViewModel;
import app.pdf.ListCallbackHolder;
import app.pdf.MultiPagerAdapter;
import app.pdf.TemplateSearchClickListener;
import app.pdf.TemplateSearchKeyListener;
import app.pdf.TemplateSearchOpenCoroutineKt;

/**
 * Template search: Word / Excel / PPT tabs of template grids (TemplateListFragment) filtered by
 * the typed keyword. Started from the Templates tab with extra "searchStr"; a tapped template
 * comes back through onResponse and opens in the editor.
 */
public class TemplateSearchActivity extends BaseActivity implements ResponseCallback {
    public static int flag;
    public ActivityTemplateSearchBinding binding;
    public PaymentViewModel templateViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTemplateSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ViewModelProvider(this) scopes the model to this activity, so it survives configuration
        // changes and any owner asking through this activity gets the same instance.
        templateViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // The same list, in Word, Excel, PPT order, feeds both the pager adapter and the tab
        // mediator, so tab i and page i match.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.history_tab_word));
        titles.add(getString(R.string.history_tab_excel));
        titles.add(getString(R.string.history_tab_ppt));
        binding.viewPager.setAdapter(new MultiPagerAdapter(titles, getSupportFragmentManager(), getLifecycle(), 1));
        // TabLayoutMediator.attach needs the pager's adapter to be set already, which is why this
        // line comes after setAdapter.
        new TabLayoutMediator(binding.docType, binding.viewPager, new ListCallbackHolder(titles, 3)).attach();
        binding.back.setOnClickListener(new TemplateSearchClickListener(this, 0));
        binding.search.setOnClickListener(new TemplateSearchClickListener(this, 1));
        binding.input.setOnKeyListener(new TemplateSearchKeyListener(this));
        // Without the extra, the input stays empty and the first search below posts an empty
        // keyword.
        String searchStr = getIntent().getStringExtra("searchStr");
        if (searchStr != null) {
            binding.input.setText(searchStr);
        }
        performSearch();
    }

    /** Hands the typed keyword to the template lists (they reload on PaymentViewModel.loadingState). */
    public void performSearch() {
        // The input is trimmed, so "  invoice " posts "invoice" and an all-blank input posts an
        // empty string.
        templateViewModel.loadingState.setValue(binding.input.getText().toString().trim());
    }

    /**
     * Another entry point with the same effect as performSearch.
     */
    public void search() {
        performSearch();
    }

    @Override
    public void onResponse(JSONObject template) {
        // The tapped template's JSON goes, together with this activity, to a coroutine helper that
        // opens it.
        TemplateSearchOpenCoroutineKt.launchTemplateSearchOpen(this, template);
    }
}
