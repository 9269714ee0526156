/*
 * Gives typed access to the dialog_privacy_confirm tree: a LinearLayout root and seven child
 * views. These include the agree and disagree TextViews, a plain View named horizontal, a
 * linkContainer LinearLayout, and three TextViews for the policy text and links. inflate inflates
 * the layout and passes it to bind. bind looks each ID up below the root and throws a
 * NullPointerException on the first one missing before building the binding.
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
 * View binding of R.layout.dialog_privacy_confirm (written by hand: this build has no binding generator).
 */
public final class DialogPrivacyConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView agree;
    public final TextView disagree;
    /**
     * Declared as a plain View, so bind accepts any view class under R.id.horizontal.
     */
    public final View horizontal;
    /**
     * A LinearLayout, so R.id.link_container must name a LinearLayout or a subclass, or the cast
     * in bind fails.
     */
    public final LinearLayout linkContainer;
    public final TextView policyPrivacy;
    public final TextView policyPrivacyLink;
    public final TextView userAgreementLink;

    /**
     * Assigns all eight arguments as given; only bind guarantees that none is null.
     */
    public DialogPrivacyConfirmBinding(LinearLayout rootView, TextView agree, TextView disagree, View horizontal, LinearLayout linkContainer, TextView policyPrivacy, TextView policyPrivacyLink, TextView userAgreementLink) {
        this.rootView = rootView;
        this.agree = agree;
        this.disagree = disagree;
        this.horizontal = horizontal;
        this.linkContainer = linkContainer;
        this.policyPrivacy = policyPrivacy;
        this.policyPrivacyLink = policyPrivacyLink;
        this.userAgreementLink = userAgreementLink;
    }

    /**
     * Returns rootView already narrowed to LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPrivacyConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation but is attached to only when attachToParent
     * is true, and in that case it must be non-null.
     */
    public static DialogPrivacyConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go by the snake_case R.id names (link_container, policy_privacy,
     * user_agreement_link), not the camelCase field names, so renaming a field does not change
     * which view is found. Each result is cast to its declared type, so a wrong view class throws
     * ClassCastException, and a missing ID throws NullPointerException with its package:id/name.
     */
    public static DialogPrivacyConfirmBinding bind(View root) {
        TextView agree = ViewBindings.findChildViewById(root, R.id.agree);
        if (agree == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.agree));
        }
        TextView disagree = ViewBindings.findChildViewById(root, R.id.disagree);
        if (disagree == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.disagree));
        }
        View horizontal = ViewBindings.findChildViewById(root, R.id.horizontal);
        if (horizontal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.horizontal));
        }
        LinearLayout linkContainer = ViewBindings.findChildViewById(root, R.id.link_container);
        if (linkContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.link_container));
        }
        TextView policyPrivacy = ViewBindings.findChildViewById(root, R.id.policy_privacy);
        if (policyPrivacy == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.policy_privacy));
        }
        TextView policyPrivacyLink = ViewBindings.findChildViewById(root, R.id.policy_privacy_link);
        if (policyPrivacyLink == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.policy_privacy_link));
        }
        TextView userAgreementLink = ViewBindings.findChildViewById(root, R.id.user_agreement_link);
        if (userAgreementLink == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.user_agreement_link));
        }
        // The root is cast, not looked up, so the top element of dialog_privacy_confirm must be a
        // LinearLayout.
        return new DialogPrivacyConfirmBinding((LinearLayout) root, agree, disagree, horizontal, linkContainer, policyPrivacy, policyPrivacyLink, userAgreementLink);
    }
}
