/*
 * Inflates activity_edit without a parent and exposes its root as a LinearLayout, which the caller
 * attaches.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.velritec.word.excel.R;

/** View binding of activity_edit: one vertical LinearLayout that receives the editor view. */
public final class ActivityEditBinding implements ViewBinding {
    public final LinearLayout rootView;

    private ActivityEditBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) root;
    }

    public static ActivityEditBinding inflate(LayoutInflater inflater) {
        return new ActivityEditBinding(inflater.inflate(R.layout.activity_edit, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
