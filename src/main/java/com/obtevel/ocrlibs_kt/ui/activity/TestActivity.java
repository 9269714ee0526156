/*
 * Turns on edge-to-edge drawing, shows the activity_test layout and gives inset handling for its
 * main view to a callback.
 */
package com.obtevel.ocrlibs_kt.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.velritec.word.excel.R;

import callbacks.IndexedCallback;

import compat.CompatActivity;

import edge.EdgeToEdgeHelper;

import viewsupport.InsetsSupport;

public final class TestActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_test);
        View mainView = findViewById(R.id.main);
        // The main view is looked up only after setContentView, because findViewById returns null
        // before a layout is set.
        InsetsSupport.setOnApplyWindowInsetsListener(mainView, new IndexedCallback(25));
    }
}
