/*
 * Builds the photo selection page. It requires seven child views, including the RecyclerView,
 * wraps them in a MaterialCalendarStyle binding and takes the activity-scoped PdfViewModel.
 * onViewCreated sets up a three-column grid backed by a FileAdapter over an initially empty list,
 * with drag handling attached through ItemTouchHelper. The empty-state import text and the header
 * image get click listeners. Three view-model values feed PdfPhotoViewUpdater instances, and three
 * PdfPhotoActionListener instances are registered with the inherited addListener under keys 1, 2
 * and 6.
 */
package com.velritec.excel2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.filelist.FileAdapter;

import bindings.BottomMenuBinding;

import app.excel.flow.PdfPhotoActionListener;
import app.excel.flow.PdfPhotoClickListener;
import app.excel.flow.PdfPhotoViewUpdater;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

import market.ToastHolder;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import camera.capture.MaterialCalendarStyle;

import app.pdf.ItemMoveCallback;
import app.pdf.LiveDataObserverAdapter;

import app.flow.PdfViewModel;

/**
 * <pre>
 * 1. 初始化界面与 ViewModel
 * 2. 配置图片列表 RecyclerView（三列网格）与触摸拖拽
 * 3. 监听 ViewModel 状态变化
 * </pre>
 */
public final class PdfPhotoFragment extends BaseFragment {

    public static final int defaultValue = 0;

    /** 视图绑定对象 */
    public MaterialCalendarStyle binding;

    /** 共享 ViewModel */
    public PdfViewModel viewModel;

    /** 图片列表适配器 */
    public FileAdapter adapter;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // 绑定布局：逐个查找必需的子视图，缺失时抛出异常
        View view = inflater.inflate(R.layout.fragment_pdf_photo, container, false);
        // Set before each lookup so that, after an early break, it holds the ID that was not
        // found.
        int missingId;
        // Only when all seven lookups succeed does control reach the binding and the return. For
        // example, a missing headMsg leaves missingId at R.id.headMsg for the throw.
        bind:
        {
            missingId = R.id.HeadNullImport;
            TextView headNullImport = (TextView) ViewBindings.findChildViewById(view, R.id.HeadNullImport);
            if (headNullImport == null) break bind;
            missingId = R.id.head;
            LinearLayout head = (LinearLayout) ViewBindings.findChildViewById(view, R.id.head);
            if (head == null) break bind;
            missingId = R.id.headImg;
            ImageView headImg = (ImageView) ViewBindings.findChildViewById(view, R.id.headImg);
            if (headImg == null) break bind;
            missingId = R.id.headMsg;
            LinearLayout headMsg = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headMsg);
            if (headMsg == null) break bind;
            missingId = R.id.msg;
            LinearLayout msg = (LinearLayout) ViewBindings.findChildViewById(view, R.id.msg);
            if (msg == null) break bind;
            missingId = R.id.nullImport;
            TextView nullImport = (TextView) ViewBindings.findChildViewById(view, R.id.nullImport);
            if (nullImport == null) break bind;
            missingId = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
            if (recycler == null) break bind;

            binding = new MaterialCalendarStyle((FrameLayout) view, headNullImport, head, headImg, headMsg,
                    msg, nullImport, recycler, 5);

            // 初始化共享 ViewModel
            FragmentActivity owner = requireActivity();
            viewModel = (PdfViewModel) new androidx.lifecycle.ViewModelProvider(owner).get(PdfViewModel.class);

            return (FrameLayout) binding.root;
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view reference so the destroyed hierarchy, including the RecyclerView, can be
        // collected.
        binding = null;
    }

    /**
     * Relies on binding and viewModel having been set in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // 初始化列表数据与适配器
        ArrayList files = new ArrayList<>();
        ToastHolder toastHolder = new ToastHolder();
        // The adapter starts from a new empty list each time the view is created.
        adapter = new FileAdapter(files, toastHolder);

        // 设置 RecyclerView 布局管理器（三列网格）
        ((RecyclerView) binding.recycler).setLayoutManager(
                new GridLayoutManager(requireContext(), 3));
        ((RecyclerView) binding.recycler).setAdapter(adapter);

        // 列表项触摸拖拽
        ItemMoveCallback callback = new ItemMoveCallback(1, this);
        // The callback is given this fragment, so drag handling can reach its state.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        // Attaching after the adapter and layout manager are set lets drags act on items already
        // laid out in the three-column grid.
        helper.attachToRecyclerView((RecyclerView) binding.recycler);

        // 设置点击按钮事件
        ((TextView) binding.nullImport).setOnClickListener(new PdfPhotoClickListener(this, 0));
        ((ImageView) binding.headImg).setOnClickListener(new PdfPhotoClickListener(this, 1));

        // 监听 ViewModel 状态变化
        viewModel.pickedUris.observe(
                getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new PdfPhotoViewUpdater(this, 0), 16)
        );

        // All three observers use the view lifecycle owner and the same tag, 16. pickedUris is
        // read as a field while the other two come from getters, and the updater index (0, 1, 2)
        // tells them apart.
        viewModel.getSelectionMode().observe(
                getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new PdfPhotoViewUpdater(this, 1), 16)
        );

        viewModel.getPickedUri().observe(
                getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new PdfPhotoViewUpdater(this, 2), 16)
        );

        // Each listener pairs a key with its own index: key 1 with index 0, key 2 with 1, and key
        // 6 with 2.
        addListener(1, new PdfPhotoActionListener(this, 0));

        addListener(2, new PdfPhotoActionListener(this, 1));

        addListener(6, new PdfPhotoActionListener(this, 2));
    }
}
