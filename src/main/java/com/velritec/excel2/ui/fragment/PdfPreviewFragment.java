/*
 * Lists pages in a vertical RecyclerView through PdfPageAdapter, with a message TextView beside
 * it. If the view model's status is 0 when the view is created, launchPdfCreation starts with the
 * view's lifecycle owner and this fragment. Status changes then reach a UiCallback through an
 * observer. Destroying the view empties the static PageBitmapCache before the binding is dropped.
 */
package com.velritec.excel2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filelist.PdfPageAdapter;

import bindings.BottomMenuBinding;

import app.cache.PageBitmapCache;

import app.excel.flow.PdfCreationCoroutine;
import app.excel.flow.PdfCreationCoroutineKt;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;


import paging.UiCallback;

import app.pdf.LiveDataObserverAdapter;



import app.flow.PdfViewModel;

public final class PdfPreviewFragment extends BaseFragment {

    public BottomMenuBinding binding;
    public PdfViewModel viewModel;
    public PdfPageAdapter adapter;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // 绑定布局：逐个查找必需的子视图，缺失时抛出异常
        View view = inflater.inflate(R.layout.fragment_pdf_preview, container, false);
        // Holds the ID of the lookup in progress, for the exception message.
        int missingId;
        // Only two views are required. A null message or list breaks to the throw, naming R.id.msg
        // or R.id.recycler.
        bind:
        {
            missingId = R.id.msg;
            TextView msg = (TextView) ViewBindings.findChildViewById(view, R.id.msg);
            if (msg == null) break bind;
            missingId = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
            if (recycler == null) break bind;

            binding = new BottomMenuBinding((FrameLayout) view, msg, recycler, 17, 0);

            FragmentActivity act = requireActivity();
            viewModel = (PdfViewModel) new ViewModelProvider(act).get(PdfViewModel.class);

            return (FrameLayout) binding.root;
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        // Page bitmaps are evicted on every view destruction, not only when the fragment itself
        // ends.
        super.onDestroyView();

        // 清理内存
        PageBitmapCache.cache.evictAll();

        binding = null;
    }

    /**
     * The status is read once, here, so only its value at view creation decides whether creation
     * starts. A view recreated after the status has left 0 does not launch it again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // 状态为 0 时在视图生命周期作用域内启动协程
        if (((Number) viewModel.getStatusState().getValue()).intValue() == 0) {

            // Passing the view's lifecycle owner, not the fragment, ties the launch to this view.
            LifecycleOwner owner = getViewLifecycleOwner();
            PdfCreationCoroutineKt.launchPdfCreation(owner, this);
        }

        // 初始化适配器
        adapter = new PdfPageAdapter(false, 7);

        // 初始化列表
        ((RecyclerView) binding.recycler).setLayoutManager(
                new LinearLayoutManager(requireContext()));

        ((RecyclerView) binding.recycler).setAdapter(adapter);

        // 监听状态变化
        viewModel.getStatusState().observe(
                getViewLifecycleOwner(),
                new LiveDataObserverAdapter(
                        new UiCallback(14, this), 17));
    }
}
