/*
 * Holds the views of the Google login dialog in final fields, each assigned once from the
 * constructor argument of the same name. checkIcon is filled from the checkbox argument and has no
 * parameter of its own, so code may read that view under either name.
 */
package app.login;

import android.view.View;

/**
 * View binding of R.layout.dialog_google_login.
 */
public final class GoogleLoginBinding {
    public final View root;
    public final View appName;
    public final View btnBack;
    public final View checkbox;
    /** Same view as checkbox (the name other code reads). */
    public final View checkIcon;
    public final View emailLogin;
    public final View googleLogin;
    public final View guideline;
    public final View privacyPolicy;
    public final View statusBar;
    public final View textView;
    public final View textView9;
    public final View userAgreement;

    /**
     * The arguments are positional and are all of type View, so swapping two at a call site still
     * compiles and silently binds the wrong view. None of them is null-checked.
     */
    public GoogleLoginBinding(View root, View appName, View btnBack, View checkbox, View emailLogin, View googleLogin,
                              View guideline, View privacyPolicy, View statusBar, View textView, View textView9,
                              View userAgreement) {
        this.root = root;
        this.appName = appName;
        this.btnBack = btnBack;
        this.checkbox = checkbox;
        this.checkIcon = checkbox;
        this.emailLogin = emailLogin;
        this.googleLogin = googleLogin;
        this.guideline = guideline;
        this.privacyPolicy = privacyPolicy;
        this.statusBar = statusBar;
        this.textView = textView;
        this.textView9 = textView9;
        this.userAgreement = userAgreement;
    }
}
