/*
 * Wraps the inflated dialog_image_share_select tree in an object holding its LinearLayout root and
 * two TextViews, longImage and multipleImages. inflate creates the tree and hands it to bind. bind
 * looks both IDs up below the root, throws a NullPointerException naming the first one missing,
 * and passes the results to the constructor.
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
 * View binding of R.layout.dialog_image_share_select (written by hand: this build has no binding generator).
 */
public final class DialogImageShareSelectBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView longImage;
    public final TextView multipleImages;

    public DialogImageShareSelectBinding(LinearLayout rootView, TextView longImage, TextView multipleImages) {
        this.rootView = rootView;
        this.longImage = longImage;
        this.multipleImages = multipleImages;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogImageShareSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent by hand only when attachToParent is
     * true, so parent may be null only when that flag is false.
     */
    public static DialogImageShareSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_image_share_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogImageShareSelectBinding bind(View root) {
        TextView longImage = ViewBindings.findChildViewById(root, R.id.longImage);
        if (longImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.longImage));
        }
        TextView multipleImages = ViewBindings.findChildViewById(root, R.id.multipleImages);
        if (multipleImages == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.multipleImages));
        }
        // Casting root to LinearLayout throws ClassCastException if the layout's top element is of
        // another type.
        return new DialogImageShareSelectBinding((LinearLayout) root, longImage, multipleImages);
    }
}
