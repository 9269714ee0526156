/*
 * Holds typed references into the dialog_import_instructions tree: a NestedScrollView root, an
 * ImageView close and a TextView importInstructionsText. Callers either go through inflate, which
 * inflates the layout and calls bind, or call bind on an existing tree. bind checks both IDs and
 * throws a NullPointerException naming the first one missing.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.word.excel.R;

/**
 * View binding of R.layout.dialog_import_instructions (written by hand: this build has no binding generator).
 */
public final class DialogImportInstructionsBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView because bind casts the root to that class; a layout root of any
     * other class fails that cast.
     */
    public final NestedScrollView rootView;
    public final ImageView close;
    public final TextView importInstructionsText;

    public DialogImportInstructionsBinding(NestedScrollView rootView, ImageView close, TextView importInstructionsText) {
        this.rootView = rootView;
        this.close = close;
        this.importInstructionsText = importInstructionsText;
    }

    /**
     * Returns the NestedScrollView itself, so callers can scroll or configure it without casting.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static DialogImportInstructionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build layout params while inflating and is attached to only when
     * asked. If attachToParent is true and parent is null, addView throws NullPointerException.
     */
    public static DialogImportInstructionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_import_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogImportInstructionsBinding bind(View root) {
        ImageView close = ViewBindings.findChildViewById(root, R.id.close);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.close));
        }
        TextView importInstructionsText = ViewBindings.findChildViewById(root, R.id.import_instructions_text);
        if (importInstructionsText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.import_instructions_text));
        }
        return new DialogImportInstructionsBinding((NestedScrollView) root, close, importInstructionsText);
    }
}
