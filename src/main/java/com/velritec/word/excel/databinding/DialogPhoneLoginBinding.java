/*
 * Collects the dialog_phone_login tree into one object: a LinearLayout root, nine child views
 * found by ID, and checkIcon as another name for checkbox. inflate builds the tree from the layout
 * and calls bind. bind looks up each ID below the root and throws a NullPointerException naming
 * the first absent one. It then casts the root to LinearLayout and hands everything to the
 * constructor.
 */
package com.velritec.word.excel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.word.excel.R;

/**
 * View binding of R.layout.dialog_phone_login (written by hand: this build has no binding generator).
 */
public final class DialogPhoneLoginBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView back;
    public final TextView btnGetvcode;
    public final TextView btnLogin;
    public final ImageView checkbox;
    /**
     * An EditText, so R.id.editPhone must name an EditText or a subclass; a plain TextView there
     * would fail the cast in bind. The same holds for editVcode.
     */
    public final EditText editPhone;
    public final EditText editVcode;
    public final TextView title;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    /** Same view as checkbox (the name other code reads). */
    public final ImageView checkIcon;

    /**
     * Performs no checks. checkbox and checkIcon are set from one argument and are both final, so
     * both always refer to the same ImageView.
     */
    public DialogPhoneLoginBinding(LinearLayout rootView, ImageView back, TextView btnGetvcode, TextView btnLogin, ImageView checkbox, EditText editPhone, EditText editVcode, TextView title, TextView tvPrivacyPolicy, TextView tvUserAgreement) {
        this.rootView = rootView;
        this.checkIcon = checkbox;
        this.back = back;
        this.btnGetvcode = btnGetvcode;
        this.btnLogin = btnLogin;
        this.checkbox = checkbox;
        this.editPhone = editPhone;
        this.editVcode = editVcode;
        this.title = title;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root is neither attached nor given parent-derived layout
     * params.
     */
    public static DialogPhoneLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns bind's result for the layout root, not parent, because inflation runs with
     * attachToRoot false. If attachToParent is true, the root is added to parent afterwards, which
     * requires parent to be non-null.
     */
    public static DialogPhoneLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_phone_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each result is cast to the declared local type, so a wrong view class under an ID raises
     * ClassCastException, whereas a missing ID raises the NullPointerException carrying its
     * resource name. The first failure ends the method, and later IDs are not checked.
     */
    public static DialogPhoneLoginBinding bind(View root) {
        ImageView back = ViewBindings.findChildViewById(root, R.id.back);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.back));
        }
        // IDs in this layout are camelCase (btnGetvcode, editVcode, tvPrivacyPolicy), whereas the
        // email login binding uses snake_case IDs for fields of the same names, so each binding
        // depends only on its own layout's IDs.
        TextView btnGetvcode = ViewBindings.findChildViewById(root, R.id.btnGetvcode);
        if (btnGetvcode == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnGetvcode));
        }
        TextView btnLogin = ViewBindings.findChildViewById(root, R.id.btnLogin);
        if (btnLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btnLogin));
        }
        ImageView checkbox = ViewBindings.findChildViewById(root, R.id.checkbox);
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.checkbox));
        }
        EditText editPhone = ViewBindings.findChildViewById(root, R.id.editPhone);
        if (editPhone == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.editPhone));
        }
        EditText editVcode = ViewBindings.findChildViewById(root, R.id.editVcode);
        if (editVcode == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.editVcode));
        }
        TextView title = ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title));
        }
        TextView tvPrivacyPolicy = ViewBindings.findChildViewById(root, R.id.tvPrivacyPolicy);
        if (tvPrivacyPolicy == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tvPrivacyPolicy));
        }
        TextView tvUserAgreement = ViewBindings.findChildViewById(root, R.id.tvUserAgreement);
        if (tvUserAgreement == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tvUserAgreement));
        }
        return new DialogPhoneLoginBinding((LinearLayout) root, back, btnGetvcode, btnLogin, checkbox, editPhone, editVcode, title, tvPrivacyPolicy, tvUserAgreement);
    }
}
