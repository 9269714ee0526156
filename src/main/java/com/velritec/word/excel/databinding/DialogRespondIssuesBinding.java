/*
 * Holds the views of the dialog_respond_issues layout so callers reach them without repeated
 * lookups. inflate builds the view tree and hands it to bind. bind finds each of the seven child
 * views by id and fails at the first one missing. getRoot then gives the outer LinearLayout that
 * holds them all.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.word.excel.R;

/**
 * View binding of R.layout.dialog_respond_issues (written by hand: this build has no binding generator).
 */
public final class DialogRespondIssuesBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; every other field is a view found somewhere inside it.
     */
    public final LinearLayout rootView;
    public final LinearLayout blankView;
    public final ImageView close;
    public final TextView content;
    public final ImageView head;
    public final ImageView head2;
    public final TextView textView6;
    public final TextView title;

    public DialogRespondIssuesBinding(LinearLayout rootView, LinearLayout blankView, ImageView close, TextView content, ImageView head, ImageView head2, TextView textView6, TextView title) {
        this.rootView = rootView;
        this.blankView = blankView;
        this.close = close;
        this.content = content;
        this.head = head;
        this.head2 = head2;
        this.textView6 = textView6;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container and the caller must add the root itself.
     */
    public static DialogRespondIssuesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and then calling addView lets the inflater use parent for layout
     * params while bind still receives the layout's own root rather than the parent. parent must
     * be non-null when attachToParent is true.
     */
    public static DialogRespondIssuesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_respond_issues, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in field order and throws NullPointerException naming the first id not
     * found. For example, a layout lacking close fails with the resource name of R.id.close, even
     * if later ids are missing too.
     */
    public static DialogRespondIssuesBinding bind(View root) {
        LinearLayout blankView = ViewBindings.findChildViewById(root, R.id.blank_view);
        if (blankView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.blank_view));
        }
        ImageView close = ViewBindings.findChildViewById(root, R.id.close);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.close));
        }
        TextView content = ViewBindings.findChildViewById(root, R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.content));
        }
        ImageView head = ViewBindings.findChildViewById(root, R.id.head);
        if (head == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.head));
        }
        ImageView head2 = ViewBindings.findChildViewById(root, R.id.head2);
        if (head2 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.head2));
        }
        TextView textView6 = ViewBindings.findChildViewById(root, R.id.textView6);
        if (textView6 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textView6));
        }
        TextView title = ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title));
        }
        // The cast needs the layout's outermost element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new DialogRespondIssuesBinding((LinearLayout) root, blankView, close, content, head, head2, textView6, title);
    }
}
