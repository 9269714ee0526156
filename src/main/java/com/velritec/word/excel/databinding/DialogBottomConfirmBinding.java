/*
 * Binds dialog_bottom_confirm in two steps. First inflate creates the view tree. Then bind checks
 * that the cancel and confirm buttons, the divider, the message and the title are all present, and
 * returns them with the root. Unlike the findViewById bindings, a missing view fails at once with
 * a NullPointerException naming its id, instead of leaving a null field.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.word.excel.R;

/**
 * View binding of R.layout.dialog_bottom_confirm (written by hand: this build has no binding generator).
 */
public final class DialogBottomConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView cancel;
    public final TextView confirm;
    public final View divider;
    public final TextView message;
    public final TextView title;

    /**
     * Takes views that bind has already found and checked, and stores them exactly as given.
     */
    public DialogBottomConfirmBinding(LinearLayout rootView, TextView cancel, TextView confirm, View divider, TextView message, TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.divider = divider;
        this.message = message;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    public static DialogBottomConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBottomConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater build the root's layout params from
        // the parent's type. Attaching, when asked, is then done here with addView.
        View root = inflater.inflate(R.layout.dialog_bottom_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is looked up under root by id. The first one missing throws a
     * NullPointerException whose message holds its resource name, and the views after it are not
     * checked.
     */
    public static DialogBottomConfirmBinding bind(View root) {
        TextView cancel = ViewBindings.findChildViewById(root, R.id.cancel);
        if (cancel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.cancel));
        }
        TextView confirm = ViewBindings.findChildViewById(root, R.id.confirm);
        if (confirm == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.confirm));
        }
        View divider = ViewBindings.findChildViewById(root, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.divider));
        }
        TextView message = ViewBindings.findChildViewById(root, R.id.message);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.message));
        }
        TextView title = ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title));
        }
        // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new DialogBottomConfirmBinding((LinearLayout) root, cancel, confirm, divider, message, title);
    }
}
