package com.priratra.globallibs.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.FeedbackSubmitCallback;
import com.priratra.globallibs.business.FileUploadManager;
import com.velritec.word.excel.R;

import java.util.HashMap;

import app.attach.AttachAdapter;
import app.attach.AttachCallback;
import app.camera.control.CallbackDispatcher;
import app.docs.DocumentHub;
import app.flow.ResultCallback;

/**
 * Feedback: text, optional contact and picked images. The images are uploaded first, then the text
 * with one [IMG] tag per image goes to /user/Feedback (FeedbackSubmitCallback).
 */
public class FeedbackActivity extends BaseActivity implements AttachCallback {
    public static int requestCode = 10099;
    public AttachAdapter attachAdapter;
    private EditText contentInput;
    private EditText contactInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        contentInput = findViewById(R.id.feedback_content);
        contactInput = findViewById(R.id.feedback_contact);
        attachAdapter = new AttachAdapter(this, this);
        RecyclerView attachList = findViewById(R.id.feedback_attach);
        attachList.setLayoutManager(new GridLayoutManager(this, 4));
        attachList.setAdapter(attachAdapter);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> submit());
    }

    /** The add tile of the attachment grid: picked images come back through CallbackDispatcher case 24. */
    @Override
    public void onAddClick() {
        selectPics(true, new CallbackDispatcher(24, this));
    }

    private void submit() {
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            tip(R.string.msg_please_input);
            return;
        }
        showLoading();
        HashMap params = new HashMap();
        params.put("content", content);
        params.put("files", attachAdapter.toUriArray());
        FileUploadManager manager = FileUploadManager.getInstance();
        manager.collectUris(params);
        // ResultCallback 10: success tips and closes the screen, failure closes it.
        manager.callback = new FeedbackSubmitCallback(DocumentHub.getInstance(), manager, params,
                contactInput.getText().toString().trim(), new ResultCallback(10, this));
        manager.uploadPending();
    }

    /** The loading dialog of a submit goes with the screen. */
    @Override
    public void finish() {
        hideLoading();
        super.finish();
    }
}
