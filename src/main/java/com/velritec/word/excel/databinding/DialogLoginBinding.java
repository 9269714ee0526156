/*
 * Maps the dialog_login view tree onto final fields: a LinearLayout root, ten child views found by
 * ID, and policyCheckIcon as a second name for checkbox. inflate builds the tree from the layout
 * and forwards it to bind. bind looks up each ID in field order and throws a NullPointerException
 * with the resource name of the first one that is absent; otherwise it calls the constructor. The
 * root is not looked up but cast, so it must be a LinearLayout.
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
 * View binding of R.layout.dialog_login (written by hand: this build has no binding generator).
 */
public final class DialogLoginBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView appName;
    public final ImageView btnBack;
    public final TextView btnMainLogin;
    /**
     * Typed as LinearLayout, unlike btnMainLogin, so R.id.btnOtherLogin must name a LinearLayout
     * or a subclass; a TextView there would fail the assignment cast in bind.
     */
    public final LinearLayout btnOtherLogin;
    public final ImageView checkbox;
    public final TextView other;
    public final TextView privacyPolicy;
    /**
     * Declared as a plain View, so bind accepts any view class under R.id.statusBar; code that
     * needs more than View methods must cast it.
     */
    public final View statusBar;
    public final TextView title;
    public final TextView userAgreement;
    /** Same view as checkbox (the name other code reads). */
    public final ImageView policyCheckIcon;

    /**
     * Assigns the arguments unchecked; the non-null guarantee comes only from bind.
     * policyCheckIcon and checkbox receive the same argument and are both final, so they stay the
     * same object for the binding's lifetime.
     */
    public DialogLoginBinding(LinearLayout rootView, TextView appName, ImageView btnBack, TextView btnMainLogin, LinearLayout btnOtherLogin, ImageView checkbox, TextView other, TextView privacyPolicy, View statusBar, TextView title, TextView userAgreement) {
        this.rootView = rootView;
        this.policyCheckIcon = checkbox;
        this.appName = appName;
        this.btnBack = btnBack;
        this.btnMainLogin = btnMainLogin;
        this.btnOtherLogin = btnOtherLogin;
        this.checkbox = checkbox;
        this.other = other;
        this.privacyPolicy = privacyPolicy;
        this.statusBar = statusBar;
        this.title = title;
        this.userAgreement = userAgreement;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the return value is the layout root, then adds it to
     * parent only if asked. A true flag with a null parent throws NullPointerException at addView.
     */
    public static DialogLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findChildViewById call searches the descendants of root, not root itself, and its
     * result is cast to the declared local type. A view of the wrong class under an ID therefore
     * throws ClassCastException, while a missing ID throws the NullPointerException below, whose
     * message uses the full package:id/name resource name.
     */
    public static DialogLoginBinding bind(View root) {
        TextView appName = ViewBindings.findChildViewById(root, R.id.appName);
        if (appName == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.appName));
        }
        ImageView btnBack = ViewBindings.findChildViewById(root, R.id.btnBack);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnBack));
        }
        TextView btnMainLogin = ViewBindings.findChildViewById(root, R.id.btnMainLogin);
        if (btnMainLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnMainLogin));
        }
        LinearLayout btnOtherLogin = ViewBindings.findChildViewById(root, R.id.btnOtherLogin);
        if (btnOtherLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnOtherLogin));
        }
        ImageView checkbox = ViewBindings.findChildViewById(root, R.id.checkbox);
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.checkbox));
        }
        TextView other = ViewBindings.findChildViewById(root, R.id.other);
        if (other == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.other));
        }
        TextView privacyPolicy = ViewBindings.findChildViewById(root, R.id.privacyPolicy);
        if (privacyPolicy == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.privacyPolicy));
        }
        View statusBar = ViewBindings.findChildViewById(root, R.id.statusBar);
        if (statusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.statusBar));
        }
        TextView title = ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title));
        }
        TextView userAgreement = ViewBindings.findChildViewById(root, R.id.userAgreement);
        if (userAgreement == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.userAgreement));
        }
        return new DialogLoginBinding((LinearLayout) root, appName, btnBack, btnMainLogin, btnOtherLogin, checkbox, other, privacyPolicy, statusBar, title, userAgreement);
    }
}
