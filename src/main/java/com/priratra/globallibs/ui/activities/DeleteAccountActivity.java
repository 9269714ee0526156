package com.priratra.globallibs.ui.activities;

import android.os.Bundle;

import com.priratra.globallibs.base.BaseActivity;
import com.velritec.word.excel.R;

import app.camera.control.CallbackDispatcher;
import app.dialog.BottomDialogFragment;
import app.dialog.DialogCallbackWrapper;
import app.dialog.DialogConfig;
import callbacks.ConsentCallback;

/**
 * Delete account: a notice and a button; after the confirm sheet (CallbackDispatcher 3) the callback
 * set by the opener hears the request, the received tip shows and the screen closes.
 */
public class DeleteAccountActivity extends BaseActivity {
    /** Set by the opener (the Mine tab) before the screen starts; told when the deletion is confirmed. */
    public static ConsentCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        findViewById(R.id.delete_account).setOnClickListener(v -> {
            DialogConfig config = new DialogConfig();
            config.callback = new DialogCallbackWrapper(new CallbackDispatcher(3, this), 0);
            config.showTitle = true;
            config.title = getString(R.string.lb_system_prompt);
            config.message = getString(R.string.main_delete_account_confirm);
            new BottomDialogFragment(config).showDialog(this);
        });
    }
}
