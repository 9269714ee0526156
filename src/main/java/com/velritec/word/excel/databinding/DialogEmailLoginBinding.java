/*
 * Turns an inflated dialog_email_login view tree into one object holding typed references to its
 * LinearLayout root and twelve child views, so callers reach the edit fields, buttons, checkbox
 * and agreement texts without repeated lookups. A caller either passes a LayoutInflater to
 * inflate, which builds the tree and hands it to bind, or calls bind on a tree it already has.
 * bind throws a NullPointerException on the first required ID it cannot find. When all IDs are
 * found, the constructor stores the views in final fields. Three alias fields hold the same
 * objects as btnGetvcode, btnLogin and checkbox.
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
 * View binding of R.layout.dialog_email_login (written by hand: this build has no binding generator).
 */
public final class DialogEmailLoginBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind casts it to LinearLayout, so the root element of
     * dialog_email_login must be a LinearLayout or bind throws ClassCastException.
     */
    public final LinearLayout rootView;
    public final LinearLayout agreementBar;
    public final ImageView back;
    public final TextView btnGetvcode;
    public final TextView btnLogin;
    public final ImageView checkbox;
    public final EditText editEmail;
    public final EditText editVcode;
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final TextView textView9;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    /** Same view as btnGetvcode (the name other code reads). */
    public final TextView sendCodeButton;
    /** Same view as btnLogin (the name other code reads). */
    public final TextView confirmButton;
    /** Same view as checkbox (the name other code reads). */
    public final ImageView checkIcon;

    /**
     * Stores each argument as given, with no null checks. Only bind verifies that every view
     * exists, so code that calls this constructor directly must supply that guarantee itself. Each
     * alias field receives the same argument object as its counterpart, and all fields are final,
     * so the pairs cannot come to point at different views.
     */
    public DialogEmailLoginBinding(LinearLayout rootView, LinearLayout agreementBar, ImageView back, TextView btnGetvcode, TextView btnLogin, ImageView checkbox, EditText editEmail, EditText editVcode, LinearLayout linearLayout, TextView textView, TextView textView9, TextView tvPrivacyPolicy, TextView tvUserAgreement) {
        this.rootView = rootView;
        this.sendCodeButton = btnGetvcode;
        this.confirmButton = btnLogin;
        this.checkIcon = checkbox;
        this.agreementBar = agreementBar;
        this.back = back;
        this.btnGetvcode = btnGetvcode;
        this.btnLogin = btnLogin;
        this.checkbox = checkbox;
        this.editEmail = editEmail;
        this.editVcode = editVcode;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView9 = textView9;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers get the concrete root without
     * a cast; it is the same object as rootView.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root is not attached anywhere and its XML layout_*
     * attributes have no parent from which layout params can be built.
     */
    public static DialogEmailLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always runs with attachToRoot false, so the inflater returns the layout root
     * rather than parent, and that root is what bind needs. Passing parent still lets the inflater
     * build matching layout params. The root is then added to parent only on request; if
     * attachToParent is true, parent must be non-null or addView throws NullPointerException.
     */
    public static DialogEmailLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_email_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the descendants of root (ViewBindings.findChildViewById does not match
     * root itself) and the method stops at the first missing ID, naming it through getResourceName
     * in its package:id/name form, for example ending in :id/agreement_bar. Each result is cast to
     * the declared local type, so an ID that names a view of another class throws
     * ClassCastException instead.
     */
    public static DialogEmailLoginBinding bind(View root) {
        LinearLayout agreementBar = ViewBindings.findChildViewById(root, R.id.agreement_bar);
        if (agreementBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.agreement_bar));
        }
        ImageView back = ViewBindings.findChildViewById(root, R.id.back);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.back));
        }
        // This layout uses snake_case IDs such as btn_getvcode, while the phone login binding
        // looks up camelCase btnGetvcode for a field of the same name, so renaming an ID in one
        // layout does not affect the other binding.
        TextView btnGetvcode = ViewBindings.findChildViewById(root, R.id.btn_getvcode);
        if (btnGetvcode == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btn_getvcode));
        }
        TextView btnLogin = ViewBindings.findChildViewById(root, R.id.btn_login);
        if (btnLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.btn_login));
        }
        ImageView checkbox = ViewBindings.findChildViewById(root, R.id.checkbox);
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.checkbox));
        }
        EditText editEmail = ViewBindings.findChildViewById(root, R.id.edit_email);
        if (editEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.edit_email));
        }
        EditText editVcode = ViewBindings.findChildViewById(root, R.id.edit_vcode);
        if (editVcode == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.edit_vcode));
        }
        LinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.linearLayout);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.linearLayout));
        }
        TextView textView = ViewBindings.findChildViewById(root, R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textView));
        }
        TextView textView9 = ViewBindings.findChildViewById(root, R.id.textView9);
        if (textView9 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textView9));
        }
        TextView tvPrivacyPolicy = ViewBindings.findChildViewById(root, R.id.tv_privacy_policy);
        if (tvPrivacyPolicy == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_privacy_policy));
        }
        TextView tvUserAgreement = ViewBindings.findChildViewById(root, R.id.tv_user_agreement);
        if (tvUserAgreement == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_user_agreement));
        }
        // The root cast happens only after all twelve lookups succeed, so a wrong root type
        // surfaces only for a layout whose children are all present.
        return new DialogEmailLoginBinding((LinearLayout) root, agreementBar, back, btnGetvcode, btnLogin, checkbox, editEmail, editVcode, linearLayout, textView, textView9, tvPrivacyPolicy, tvUserAgreement);
    }
}
