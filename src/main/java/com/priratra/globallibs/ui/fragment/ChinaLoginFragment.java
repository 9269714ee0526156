/*
 * Builds the login page from login_china_dialog and wires it up in two lifecycle steps. First,
 * onCreateView inflates the layout, checks that five required child views exist and wraps them
 * with the root in a y_2. Then onViewCreated restores the consent tick from a ConsentViewModel
 * shared through the parent fragment. It also gives the back, to_phone_login, btn_login and
 * agreement views ChinaLoginClickListener instances with codes 0, 2, 1 and 3. onViewCreated reads
 * binding, so it depends on onCreateView having succeeded, and it finally insists on a
 * MyDialogFragment among the ancestors.
 */
package com.priratra.globallibs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import listener.ChinaLoginClickListener;

public class ChinaLoginFragment extends BaseFragment {
    public final static int TYPE = 0;


    /**
     * Set only in onCreateView; every listener receives this fragment and can reach the binding
     * through this public field.
     */
    public y_2 binding;
    /**
     * Assigned in onViewCreated from the parent fragment's ViewModelProvider, so sibling pages
     * under that parent see the same instance.
     */
    public ConsentViewModel viewModel;

    public ChinaLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.login_china_dialog, container, false);

        // 绑定布局中的控件，缺少时抛出异常
        int id = R.id.agreeUserAgreement;
        AgreeUserAgreement agreeUserAgreement =
                (AgreeUserAgreement) ViewBindings.findChildViewById(view, id);
        // id always holds the last id looked up, so the exception names the first view that
        // failed; e.g. with back absent, id stays R.id.back and the message ends with its
        // package:id/back resource name.
        if (agreeUserAgreement != null) {
            id = R.id.back;
            FrameLayout back = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (back != null) {
                id = R.id.btn_login;
                TextView btnLogin = (TextView) ViewBindings.findChildViewById(view, id);
                if (btnLogin != null) {
                    id = R.id.textView3;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.to_phone_login;
                        TextView toPhoneLogin = (TextView) ViewBindings.findChildViewById(view, id);
                        if (toPhoneLogin != null) {
                            // Reached only when all five lookups returned non-null; the trailing
                            // 10 is passed as is, while GlobalLoginFragment passes 11 to the same
                            // constructor.
                            binding = new y_2((ConstraintLayout) view, agreeUserAgreement, back,
                                    btnLogin, textView3, toPhoneLogin, 10);
                            return (ConstraintLayout) binding.root;
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here, so a layout missing any of the five ids
        // aborts view creation.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireParentFragment() throws IllegalStateException without a parent fragment; scoping
        // to the parent lets the agreement state carry over when the page is swapped for a
        // sibling.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireParentFragment());
        viewModel = (ConsentViewModel) viewModelProvider.get(ConsentViewModel.class);

        //回显用户协议选项
        ((AgreeUserAgreement) binding.c).setAgree(viewModel.agreed);

        /**
         * 返回按钮
         */
        ((FrameLayout) binding.d).setOnClickListener(new ChinaLoginClickListener(this, 0));

        /**
         * 切换到手机号登录
         */
        ((TextView) binding.g).setOnClickListener(new ChinaLoginClickListener(this, 2));

        /**
         * 执行登录
         */
        ((TextView) binding.e).setOnClickListener(new ChinaLoginClickListener(this, 1));

        /**
         * 点击用户协议
         */
        ((AgreeUserAgreement) binding.c).setOnClickListener(new ChinaLoginClickListener(this, 3));

        // 逐级向上查找父级 MyDialogFragment
        Fragment parentFragment = getParentFragment();
        // Climbs one level per pass and stops at the first MyDialogFragment, or at the top
        // fragment, whose parent is null.
        while (parentFragment != null && !(parentFragment instanceof MyDialogFragment)) {
            parentFragment = parentFragment.getParentFragment();
        }
        // The listeners are already attached when this throws, so a wrong host fails at view
        // creation rather than on a later click.
        if (parentFragment == null) {
            throw new RuntimeException("Can't find MyDialogFragment in parent fragments");
        }
    }

    @Override
    public void onDetach() {
        // Only delegates; binding and viewModel keep their references after detach.
        super.onDetach();
    }
}
