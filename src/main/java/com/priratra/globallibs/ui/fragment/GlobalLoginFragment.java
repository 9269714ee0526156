/*
 * Builds the global login page from login_global_dialog in two lifecycle steps. First,
 * onCreateView checks that five required child views exist and wraps them with the root in a y_2.
 * Then onViewCreated restores the agreement tick from a ConsentViewModel shared through the parent
 * fragment. It also gives back, btn_login, to_email_login and the agreement view
 * GlobalLoginClickListener instances with codes 0, 1, 2 and 3. Unlike the China page, btn_login
 * here is an ImageView, and onViewCreated casts to match. Setup finishes by requiring a
 * MyDialogFragment among the ancestors.
 */
package com.priratra.globallibs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.y_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.dialog.ConsentViewModel;
import app.dialog.MyDialogFragment;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;
import com.priratra.globallibs.ui.view.AgreeUserAgreement;

import androidx.viewbinding.ViewBindings;

import androidx.lifecycle.ViewModelProvider;

import listener.GlobalLoginClickListener;

public class GlobalLoginFragment extends BaseFragment {
    public final static int TYPE = 0;


    /**
     * Assigned only in onCreateView; the listeners receive this fragment and reach the views
     * through this public field.
     */
    public y_2 binding;
    /**
     * Comes from the parent fragment's ViewModelProvider, so each login page under that parent
     * reads the same agreed value.
     */
    public ConsentViewModel viewModel;

    public GlobalLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the container receives the view from the fragment manager
        // after this returns.
        View view = inflater.inflate(R.layout.login_global_dialog, container, false);

        // 绑定布局中的控件，缺少时抛出异常
        int id = R.id.agreeUserAgreement;
        AgreeUserAgreement agreeUserAgreement =
                (AgreeUserAgreement) ViewBindings.findChildViewById(view, id);
        // id holds the last id looked up, so the exception names the first missing view; e.g.
        // without to_email_login the message ends with its package:id/to_email_login name.
        if (agreeUserAgreement != null) {
            id = R.id.back;
            FrameLayout back = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (back != null) {
                id = R.id.btn_login;
                ImageView btnLogin = (ImageView) ViewBindings.findChildViewById(view, id);
                if (btnLogin != null) {
                    id = R.id.textView3;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.to_email_login;
                        TextView toEmailLogin = (TextView) ViewBindings.findChildViewById(view, id);
                        if (toEmailLogin != null) {
                            // Reached only when all five lookups succeeded; the trailing 11 is
                            // passed as is, where ChinaLoginFragment passes 10.
                            binding = new y_2((ConstraintLayout) view, agreeUserAgreement, back,
                                    btnLogin, textView3, toEmailLogin, 11);
                            return (ConstraintLayout) binding.root;
                        }
                    }
                }
            }
        }
        // Any failed null check falls through to this throw, so a layout lacking one id never
        // yields a view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireParentFragment() throws IllegalStateException without a parent; sharing through
        // the parent keeps the tick when switching to the email page and back.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireParentFragment());
        viewModel = (ConsentViewModel) viewModelProvider.get(ConsentViewModel.class);

        //回显用户协议选项
        ((AgreeUserAgreement) binding.c).setAgree(viewModel.agreed);

        /**
         * 返回按钮
         */
        ((FrameLayout) binding.d).setOnClickListener(new GlobalLoginClickListener(this, 0));

        /**
         * 执行登录
         */
        ((ImageView) binding.e).setOnClickListener(new GlobalLoginClickListener(this, 1));

        /**
         * 切换到邮箱登录
         */
        ((TextView) binding.g).setOnClickListener(new GlobalLoginClickListener(this, 2));

        /**
         * 点击用户协议
         */
        ((AgreeUserAgreement) binding.c).setOnClickListener(new GlobalLoginClickListener(this, 3));




        // 逐级向上查找父级 MyDialogFragment
        Fragment parentFragment = getParentFragment();
        // Climbs one level per pass and stops at the first MyDialogFragment or when the parent
        // becomes null.
        while (parentFragment != null && !(parentFragment instanceof MyDialogFragment)) {
            parentFragment = parentFragment.getParentFragment();
        }
        // The listeners are already set when this throws, so a wrong host surfaces at view
        // creation.
        if (parentFragment == null) {
            throw new RuntimeException("Can't find MyDialogFragment in parent fragments");
        }
    }

    @Override
    public void onDetach() {
        // Only delegates; nothing here clears binding or viewModel.
        super.onDetach();
    }
}
