/*
 * Carries the outcome of a step in two payment flows, chosen by kind. Kind 0 wraps a
 * WxPayCallback: success hands its next to its PayManager's notifyResult, and failure reports the
 * localized buy-failed text instead of the original error. Kind 1 wraps the kind-2 ActionCallback
 * that built it: success for a user that WeChatAuthManager.isPaidUser accepts goes straight to
 * notifyResult, otherwise a tip toast is shown and the user is asked to bind a phone. That happens
 * through the BaseDialogFragment stored in the ActionCallback or, when none was stored, through a
 * login dialog built here on the shared LoginController, with BindDialogCallback receiving the
 * dialog's events.
 */
package com.priratra.globallibs.business;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import appcontext.AppContextHolder;

import callbacks.DialogCallback;
import callbacks.FileCallback;
import callbacks.ConsentCallback;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import databinding.LoginDialogBinding;

import app.dialog.InputWatcher;
import dialog.LoginClickListener;
import app.dialog.LoginController;

import app.filelist.ActionClickListener;

import payment.PayManager;

import toast.ToastUtil;

public final class BindPhoneCallback implements ConsentCallback
{
    /**
     * A WxPayCallback when kind is 0, an ActionCallback otherwise; every method casts it by kind.
     */
    public final FileCallback next;
    /**
     * 0 for the WeChat pay flow, any other value for the ActionCallback flow.
     */
    public final int kind;

    public BindPhoneCallback(int i, FileCallback callback)
    {
        this.kind = i;
        this.next = callback;
    }

    @Override
    public final void onSuccess(Object object)
    {
        Object object1 = next;
        int i = kind;
        if (i == 0)
        {
            // Kind 0 ignores the success value and reports through the PayManager held by the
            // WxPayCallback.
            object = (WxPayCallback)object1;
            ((WxPayCallback) (object)).api.notifyResult(((WxPayCallback) (object)).next);
            return;
        }
        // The returned instance is not used; isPaidUser is called statically.
        WeChatAuthManager.getInstance();
        if (WeChatAuthManager.isPaidUser())
        {
            object = (ActionCallback)object1;
            ((PayManager)((ActionCallback) (object)).target).notifyResult(((ActionCallback) (object)).next);
            return;
        } else
        {
            Object object2 = (ActionCallback)object1;
            object1 = ((ActionCallback) (object2)).firstArg;
            // The tip toast is shown before either bind dialog opens.
            ToastUtil.show(R.string.msg_tourist_bind_tip);
            // secondArg holds the BaseDialogFragment from ActionCallback's third constructor and
            // may be null; firstArg holds the Activity that hosts the dialog.
            object = (BaseDialogFragment)((ActionCallback) (object2)).secondArg;
            object2 = ((ActionCallback) (object2)).firstArg;
            if (object == null)
            {
                // No dialog given: bind the phone through the login dialog
                if (LoginController.instance == null)
                {
                    // The controller is created once and reused; its activity, listener, dialog,
                    // binding and sending fields are overwritten on every call.
                    LoginController.instance = new LoginController();
                }
                object = LoginController.instance;
                Activity activity = (Activity)object2;
                // Kind 0 makes onFailed report a failure downstream, while confirm and cancel both
                // go to notifyResult.
                object2 = new BindDialogCallback(this, 0);
                ((LoginController) (object)).activity = activity;
                ((LoginController) (object)).listener = ((DialogCallback) (object2));
                ((LoginController) (object)).dialog = new Dialog(activity, R.style.PhoneLoginDialog);
                // Inflated without a parent, so its layout params are read and widened below after
                // setContentView attaches it.
                object2 = activity.getLayoutInflater().inflate(R.layout.phone_login_dialog, null, false);
                // i always holds the id being looked up, so when a lookup returns null the
                // exception below names exactly that view.
                i = R.id.btn_getvcode;
                // Each nested check stops at the first missing child and falls through to the
                // exception; only when all thirteen views exist is the dialog built.
                object1 = (TextView)ViewBindings.findChildViewById(((View) (object2)), R.id.btn_getvcode);
                if (object1 != null)
                {
                    i = R.id.btn_login;
                    TextView textview = (TextView)ViewBindings.findChildViewById(((View) (object2)), R.id.btn_login);
                    if (textview != null)
                    {
                        i = R.id.closebtn;
                        ImageButton imagebutton = (ImageButton)ViewBindings.findChildViewById(((View) (object2)), R.id.closebtn);
                        if (imagebutton != null)
                        {
                            i = R.id.edit_phone;
                            EditText edittext = (EditText)ViewBindings.findChildViewById(((View) (object2)), R.id.edit_phone);
                            if (edittext != null)
                            {
                                i = R.id.edit_vcode;
                                EditText edittext1 = (EditText)ViewBindings.findChildViewById(((View) (object2)), R.id.edit_vcode);
                                if (edittext1 != null)
                                {
                                    i = R.id.linearLayout;
                                    LinearLayout linearlayout = (LinearLayout)ViewBindings.findChildViewById(((View) (object2)), R.id.linearLayout);
                                    if (linearlayout != null)
                                    {
                                        i = R.id.linearLayout2;
                                        LinearLayout linearlayout1 = (LinearLayout)ViewBindings.findChildViewById(((View) (object2)), R.id.linearLayout2);
                                        if (linearlayout1 != null)
                                        {
                                            i = R.id.rb_login_page;
                                            RadioButton radiobutton = (RadioButton)ViewBindings.findChildViewById(((View) (object2)), R.id.rb_login_page);
                                            if (radiobutton != null)
                                            {
                                                i = R.id.textView3;
                                                TextView textview1 = (TextView)ViewBindings.findChildViewById(((View) (object2)), R.id.textView3);
                                                if (textview1 != null)
                                                {
                                                    i = R.id.textView9;
                                                    TextView textview2 = (TextView)ViewBindings.findChildViewById(((View) (object2)), R.id.textView9);
                                                    if (textview2 != null)
                                                    {
                                                        i = R.id.tv_privacy_policy;
                                                        TextView textview3 = (TextView)ViewBindings.findChildViewById(((View) (object2)), R.id.tv_privacy_policy);
                                                        if (textview3 != null)
                                                        {
                                                            i = R.id.tv_user_agreement;
                                                            TextView textview4 = (TextView)ViewBindings.findChildViewById(((View) (object2)), R.id.tv_user_agreement);
                                                            if (textview4 != null)
                                                            {
                                                                i = R.id.txt_title;
                                                                TextView textview5 = (TextView)ViewBindings.findChildViewById(((View) (object2)), R.id.txt_title);
                                                                if (textview5 != null)
                                                                {
                                                                    i = R.id.view;
                                                                    View view = ViewBindings.findChildViewById(((View) (object2)), R.id.view);
                                                                    if (view != null)
                                                                    {
                                                                        ((LoginController) (object)).binding = new LoginDialogBinding((ConstraintLayout)object2, (TextView)object1, textview, imagebutton, edittext, edittext1, radiobutton, textview1, textview3, textview4);
                                                                        // Overwrites the textView3 title with a fixed
                                                                        // string, and the next line relabels the login
                                                                        // button, turning the login dialog into a binding
                                                                        // dialog.
                                                                        textview1.setText("\u7ED1\u5B9A\u624B\u673A");
                                                                        ((LoginController) (object)).binding.btnLogin.setText("\u7ED1\u5B9A");
                                                                        object1 = ((LoginController) (object)).binding.root;
                                                                        ((LoginController) (object)).dialog.setContentView(((View) (object1)));
                                                                        // The root gets the full screen width from the
                                                                        // activity's display metrics.
                                                                        object2 = ((View) (object1)).getLayoutParams();
                                                                        ((android.view.ViewGroup.LayoutParams) (object2)).width = activity.getResources().getDisplayMetrics().widthPixels;
                                                                        ((View) (object1)).setLayoutParams(((android.view.ViewGroup.LayoutParams) (object2)));
                                                                        ((LoginController) (object)).dialog.getWindow().setGravity(80);
                                                                        ((LoginController) (object)).dialog.setCanceledOnTouchOutside(false);
                                                                        ((LoginController) (object)).binding.editPhone.addTextChangedListener(new InputWatcher(((LoginController) (object)), 0));
                                                                        ((LoginController) (object)).binding.editVcode.addTextChangedListener(new InputWatcher(((LoginController) (object)), 1));
                                                                        ((LoginController) (object)).binding.closeBtn.setOnClickListener(new LoginClickListener(((LoginController) (object)), 4));
                                                                        ((LoginController) (object)).binding.btnGetvcode.setOnClickListener(new ActionClickListener(((LoginController) (object)), 8, activity));
                                                                        ((LoginController) (object)).binding.btnLogin.setOnClickListener(new LoginClickListener(((LoginController) (object)), 2));
                                                                        ((LoginController) (object)).binding.btnLogin.setClickable(false);
                                                                        ((LoginController) (object)).binding.tvPrivacyPolicy.setOnClickListener(new LoginClickListener(((LoginController) (object)), 0));
                                                                        ((LoginController) (object)).binding.tvUserAgreement.setOnClickListener(new LoginClickListener(((LoginController) (object)), 1));
                                                                        ((LoginController) (object)).binding.rbLoginPage.setOnClickListener(new LoginClickListener(((LoginController) (object)), 3));
                                                                        ((LoginController) (object)).binding.rbLoginPage.setChecked(false);
                                                                        ((LoginController) (object)).sending = Boolean.valueOf(false);
                                                                        ((LoginController) (object)).dialog.show();
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Turns the id of the first missing view into its resource name for the exception
                // message.
                object = ((View) (object2)).getResources().getResourceName(i);
                throw new NullPointerException((new StringBuilder("Missing required view with ID: ")).append(((String) (object))).toString());
            }
            ((BaseDialogFragment) (object)).showDialogWithCallback((Activity)object2, new BindDialogCallback(this, 1));
            return;
        }
    }

    @Override
    public final void onFailure(Object obj)
    {
        // Kind 0 replaces obj with the lb_buy_failed string from the app context; kind 1 passes
        // obj on unchanged.
        int i = kind;
        Object obj1 = next;
        if (i == 0)
        {
            ((WxPayCallback)obj1).next.onFailure(AppContextHolder.context.getString(R.string.lb_buy_failed));
            return;
        } else
        {
            ((ActionCallback)obj1).next.onFailure(obj);
            return;
        }
    }
}
