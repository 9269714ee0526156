/*
 * Builds the cover settings page. The cover layout is inflated and all thirteen required child
 * views are checked, then wrapped in a PdfCoverBinding with the PdfViewModel from the host
 * activity. Once the view exists, the title, subtitle and author fields are filled from the view
 * model. Each of the nine cover views gets a click listener with its own index, from 0 to 8. Two
 * view-model values are then observed, and text watchers are added last. onViewCreated reads the
 * binding and view model, so it depends on onCreateView having set both.
 */
package com.velritec.excel2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import bindings.BottomMenuBinding;

import app.excel.flow.PdfCoverClickListener;
import app.excel.flow.PdfCoverStyleListener;
import app.excel.flow.PdfCoverTextWatcher;

import com.velritec.excel2.ui.widget.PdfLayoutItemView;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

import forms.PdfCoverBinding;

import androidx.viewbinding.ViewBindings;

import app.pdf.LiveDataObserverAdapter;

import app.flow.PdfViewModel;

/**
 * <pre>
 * 1. 初始化视图与 ViewModel
 * 2. 标题 / 副标题 / 作者 文本输入框
 * 3. 封面样式选择
 * </pre>
 */
public final class PdfCoverFragment extends BaseFragment {

    public static final int defaultValue = 0;
    /**
     * Holds the views only from onCreateView until onDestroyView and is null outside that window,
     * so listeners and observers may touch it only while the view exists.
     */
    public PdfCoverBinding binding;
    /**
     * Every fragment of the same activity that requests PdfViewModel gets this same instance, so
     * they all see one shared state.
     */
    public PdfViewModel viewModel;

    /**
     * Throws NullPointerException instead of returning when any expected ID is absent, so a layout
     * that loses a view fails at inflation rather than later inside a listener.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // 绑定视图：逐个查找必需的子视图，缺失时抛出异常
        View view = inflater.inflate(R.layout.fragment_pdf_cover, container, false);
        // Set just before each lookup, so after an early exit it names the view that was not
        // found.
        int missingId;
        // A null lookup breaks out to the throw below, and only the path where all thirteen views
        // exist reaches the return. For example, if cover3 is absent, missingId is R.id.cover3 at
        // the break, and that resource name ends up in the message.
        bind:
        {
            missingId = R.id.author;
            EditText author = (EditText) ViewBindings.findChildViewById(view, R.id.author);
            if (author == null) break bind;
            missingId = R.id.cover1;
            PdfLayoutItemView cover1 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover1);
            if (cover1 == null) break bind;
            missingId = R.id.cover2;
            PdfLayoutItemView cover2 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover2);
            if (cover2 == null) break bind;
            missingId = R.id.cover3;
            PdfLayoutItemView cover3 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover3);
            if (cover3 == null) break bind;
            missingId = R.id.cover4;
            PdfLayoutItemView cover4 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover4);
            if (cover4 == null) break bind;
            missingId = R.id.cover5;
            PdfLayoutItemView cover5 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover5);
            if (cover5 == null) break bind;
            missingId = R.id.cover6;
            PdfLayoutItemView cover6 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover6);
            if (cover6 == null) break bind;
            missingId = R.id.cover7;
            PdfLayoutItemView cover7 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover7);
            if (cover7 == null) break bind;
            missingId = R.id.cover8;
            PdfLayoutItemView cover8 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover8);
            if (cover8 == null) break bind;
            missingId = R.id.cover9;
            PdfLayoutItemView cover9 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.cover9);
            if (cover9 == null) break bind;
            missingId = R.id.subtitle;
            EditText subtitle = (EditText) ViewBindings.findChildViewById(view, R.id.subtitle);
            if (subtitle == null) break bind;
            missingId = R.id.text;
            GridLayout text = (GridLayout) ViewBindings.findChildViewById(view, R.id.text);
            if (text == null) break bind;
            missingId = R.id.title;
            EditText title = (EditText) ViewBindings.findChildViewById(view, R.id.title);
            if (title == null) break bind;

            // Arguments follow the PdfCoverBinding constructor order: root, author, cover1 to
            // cover9, subtitle, the GridLayout, then title. Swapping two views of the same type
            // would still compile but bind the wrong view.
            binding = new PdfCoverBinding((FrameLayout) view, author, cover1, cover2, cover3, cover4,
                    cover5, cover6, cover7, cover8, cover9, subtitle, text, title);

            // 获取共享ViewModel（与宿主Activity共享）
            FragmentActivity owner = requireActivity();
            // requireActivity throws if the fragment is not attached; scoping to the activity
            // rather than the fragment is what makes the instance shared.
            viewModel = (PdfViewModel) new androidx.lifecycle.ViewModelProvider(owner).get(PdfViewModel.class);

            return (FrameLayout) binding.root;
        }
        // Reached only through a break; getResourceName gives the full package:type/entry form of
        // the missing ID.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference frees the destroyed view hierarchy while the fragment object may
        // still live on, for example on the back stack.
        binding = null;
    }

    /**
     * The fields are filled before any watcher is attached, so these initial setText calls never
     * reach PdfCoverTextWatcher.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // 初始化文字内容
        ((EditText) binding.title).setText(viewModel.getTitleText());
        ((EditText) binding.subtitle).setText(viewModel.getSubtitleText());
        ((EditText) binding.author).setText(viewModel.getFooterText());

        // 设置封面样式点击监听
        ((PdfLayoutItemView) binding.cover1).setOnClickListener(new PdfCoverClickListener(this, 0));
        ((PdfLayoutItemView) binding.cover2).setOnClickListener(new PdfCoverClickListener(this, 1));
        ((PdfLayoutItemView) binding.cover3).setOnClickListener(new PdfCoverClickListener(this, 2));
        ((PdfLayoutItemView) binding.cover4).setOnClickListener(new PdfCoverClickListener(this, 3));
        ((PdfLayoutItemView) binding.cover5).setOnClickListener(new PdfCoverClickListener(this, 4));
        ((PdfLayoutItemView) binding.cover6).setOnClickListener(new PdfCoverClickListener(this, 5));
        ((PdfLayoutItemView) binding.cover7).setOnClickListener(new PdfCoverClickListener(this, 6));
        ((PdfLayoutItemView) binding.cover8).setOnClickListener(new PdfCoverClickListener(this, 7));
        ((PdfLayoutItemView) binding.cover9).setOnClickListener(new PdfCoverClickListener(this, 8));

        // 监听 ViewModel 状态变化
        viewModel.isPortrait().observe(getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new PdfCoverStyleListener(this, 0), 14));

        // Both observers are bound to getViewLifecycleOwner, so they go away with the view and a
        // recreated view gets no duplicates. Both pass the same tag, 14, and differ only in the
        // PdfCoverStyleListener index.
        viewModel.getSelectionMode().observe(getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new PdfCoverStyleListener(this, 1), 14));

        // 标题输入变化监听
        ((EditText) binding.title).addTextChangedListener(new PdfCoverTextWatcher(this, 0));
        // 副标题输入变化监听
        ((EditText) binding.subtitle).addTextChangedListener(new PdfCoverTextWatcher(this, 1));
        // 作者输入变化监听
        ((EditText) binding.author).addTextChangedListener(new PdfCoverTextWatcher(this, 2));
    }
}
