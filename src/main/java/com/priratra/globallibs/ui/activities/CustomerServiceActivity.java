package com.priratra.globallibs.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.base.BaseActivity;
import com.velritec.word.excel.R;

import app.camera.control.CallbackDispatcher;
import app.download.Downloader;
import app.filelist.MultiTypeAdapter;
import app.flow.ResultCallback;
import app.ui.listeners.CustomerServiceViewModel;
import formatting.DateFormatter;

/**
 * Customer service: the hot-issue list ({"hot": [{id, title}]}) from the resource server; a tap
 * (MultiClickListener 0) loads the answer kf/{id}.txt and shows it in a RespondIssuesDialog. The
 * feedback button below the list opens FeedbackActivity (the Mine tab's feedback entry leads here).
 */
public class CustomerServiceActivity extends BaseActivity {
    /** The list file next to the answers (kf/{id}.txt) on the resource server. */
    public static final String ISSUES_PAGE = "kf/hot.json";

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Activity activity) {
        start(activity);
    }

    public CustomerServiceViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        RecyclerView list = findViewById(R.id.hot_issues);
        list.setLayoutManager(new LinearLayoutManager(this));
        viewModel = new ViewModelProvider(this).get(CustomerServiceViewModel.class);
        viewModel.uiState.observe(this, issues ->
                list.setAdapter(new MultiTypeAdapter(issues, new CallbackDispatcher(0, this))));
        viewModel.events.observe(this, reason -> tipSysErr());
        // Not answered by a hot issue: write to us (FeedbackActivity, text and pictures).
        findViewById(R.id.feedback_entry).setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        // The list text becomes JSON (ResultCallback 5), whose "hot" array goes to uiState (ResultCallback 8).
        Downloader.download(DateFormatter.resolveUrl(ISSUES_PAGE), new ResultCallback(5, new ResultCallback(8, viewModel)));
    }
}
