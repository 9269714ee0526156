/*
 * Builds the complaint screen from two inputs and a submit button. submit() checks the text, tags
 * it with the bracketed mine_complaint label and posts it with the contact to /user/Feedback
 * through BusinessApi. The outcome arrives through a TrueResultCallback that wraps ResultCallback
 * kind 7.
 */
package com.priratra.globallibs.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.TrueResultCallback;
import com.velritec.word.excel.R;

import java.util.HashMap;

import app.flow.ResultCallback;

/**
 * Complaint: text and an optional contact, sent like feedback (/user/Feedback, marked as a
 * complaint). ResultCallback kind 7 shows lb_complaint_tip and closes the screen, or toasts the
 * failure.
 */
public class ComplaintActivity extends BaseActivity {
    private EditText contentInput;
    private EditText contactInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        contentInput = findViewById(R.id.complaint_content);
        contactInput = findViewById(R.id.complaint_contact);
        findViewById(R.id.complaint_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = contentInput.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            tip(R.string.msg_please_input);
            return;
        }
        HashMap map = new HashMap();
        // If the label were "Complaint" and the text "slow", the server gets "[Complaint] slow".
        map.put("content", "[" + getString(R.string.mine_complaint) + "] " + content);
        // The contact is optional and is sent as an empty string when left blank.
        map.put("contact", contactInput.getText().toString().trim());
        BusinessApi.getInstance().api.post(new TrueResultCallback(new ResultCallback(7, this), 0), "/user/Feedback", map);
    }
}
