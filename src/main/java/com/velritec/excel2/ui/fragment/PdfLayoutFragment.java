/*
 * Builds the page layout settings page. It requires ten views: the a4, a5 and a6 TextViews, five
 * base layout items, and vertical and horizontal items. If any one is missing it fails naming that
 * ID, and otherwise it binds them into an ActivityViewBinding. The PdfViewModel comes from the
 * host activity, so its state is shared with any other fragment of that activity that requests it.
 * onViewCreated gives all ten views a PdfLayoutClickListener with a distinct index. Changes to
 * orientation, page size index and page mode index are passed to three PdfLayoutUpdater instances.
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

import bindings.BottomMenuBinding;

import app.excel.flow.PdfLayoutClickListener;
import app.excel.flow.PdfLayoutUpdater;

import com.velritec.excel2.ui.widget.PdfLayoutItemView;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

import androidx.viewbinding.ViewBindings;

import layouts.ActivityViewBinding;

import app.pdf.LiveDataObserverAdapter;

import app.flow.PdfViewModel;

public final class PdfLayoutFragment extends BaseFragment {

    public static final int defaultValue = 0;

    /**
     * Valid only between onCreateView and onDestroyView; it is null before and after.
     */
    public ActivityViewBinding binding;

    public PdfViewModel viewModel;

    /**
     * Returns the inflated view only when all ten lookups succeed, and otherwise throws
     * NullPointerException.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // 初始化 ViewBinding：逐个查找必需的子视图，缺失时抛出异常
        View view = inflater.inflate(R.layout.fragment_pdf_layout, container, false);
        // Reassigned before every lookup so the throw below can name the ID whose lookup returned
        // null.
        int missingId;
        // A failed lookup leaves this labeled block early, skipping the binding, the view model
        // and the return. For example, if baseLayout4 is absent, missingId is R.id.baseLayout4 at
        // that moment.
        bind:
        {
            missingId = R.id.a4;
            TextView a4 = (TextView) ViewBindings.findChildViewById(view, R.id.a4);
            if (a4 == null) break bind;
            missingId = R.id.a5;
            TextView a5 = (TextView) ViewBindings.findChildViewById(view, R.id.a5);
            if (a5 == null) break bind;
            missingId = R.id.a6;
            TextView a6 = (TextView) ViewBindings.findChildViewById(view, R.id.a6);
            if (a6 == null) break bind;
            missingId = R.id.baseLayout1;
            PdfLayoutItemView baseLayout1 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.baseLayout1);
            if (baseLayout1 == null) break bind;
            missingId = R.id.baseLayout2;
            PdfLayoutItemView baseLayout2 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.baseLayout2);
            if (baseLayout2 == null) break bind;
            missingId = R.id.baseLayout3;
            PdfLayoutItemView baseLayout3 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.baseLayout3);
            if (baseLayout3 == null) break bind;
            missingId = R.id.baseLayout4;
            PdfLayoutItemView baseLayout4 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.baseLayout4);
            if (baseLayout4 == null) break bind;
            missingId = R.id.baseLayout5;
            PdfLayoutItemView baseLayout5 = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.baseLayout5);
            if (baseLayout5 == null) break bind;
            missingId = R.id.layoutHorizontal;
            PdfLayoutItemView layoutHorizontal = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.layoutHorizontal);
            if (layoutHorizontal == null) break bind;
            missingId = R.id.layoutVertical;
            PdfLayoutItemView layoutVertical = (PdfLayoutItemView) ViewBindings.findChildViewById(view, R.id.layoutVertical);
            if (layoutVertical == null) break bind;

            // Order must match the ActivityViewBinding constructor: root, a4, a5, a6, baseLayout1
            // to baseLayout5, horizontal, vertical. Several arguments share a type, so a swap
            // still compiles.
            binding = new ActivityViewBinding((FrameLayout) view, a4, a5, a6, baseLayout1, baseLayout2,
                    baseLayout3, baseLayout4, baseLayout5, layoutHorizontal, layoutVertical);

            // 获取 Activity 级别 ViewModel 实例（与宿主 Activity 共享）
            FragmentActivity owner = requireActivity();
            // Asking the activity's provider returns the existing PdfViewModel if one was already
            // created there, rather than a new one.
            viewModel = (PdfViewModel) new androidx.lifecycle.ViewModelProvider(owner).get(PdfViewModel.class);

            return (FrameLayout) binding.root;
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy so the fragment does not keep it alive after the view is
        // gone.
        binding = null;
    }

    /**
     * Runs after onCreateView, so binding and viewModel are already set. Indexes do not follow
     * view order: vertical is 0, horizontal 1, a6 2, a4 3, a5 4, and baseLayout1 to baseLayout5
     * take 5 to 9. The index is the only argument that differs between these listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // 绑定点击监听
        ((PdfLayoutItemView) binding.layoutVertical).setOnClickListener(new PdfLayoutClickListener(this, 0));
        ((PdfLayoutItemView) binding.layoutHorizontal).setOnClickListener(new PdfLayoutClickListener(this, 1));
        binding.a6.setOnClickListener(new PdfLayoutClickListener(this, 2));
        ((TextView) binding.a4).setOnClickListener(new PdfLayoutClickListener(this, 3));
        ((TextView) binding.a5).setOnClickListener(new PdfLayoutClickListener(this, 4));
        ((PdfLayoutItemView) binding.baseLayout1).setOnClickListener(new PdfLayoutClickListener(this, 5));
        ((PdfLayoutItemView) binding.baseLayout2).setOnClickListener(new PdfLayoutClickListener(this, 6));
        ((PdfLayoutItemView) binding.baseLayout3).setOnClickListener(new PdfLayoutClickListener(this, 7));
        ((PdfLayoutItemView) binding.baseLayout4).setOnClickListener(new PdfLayoutClickListener(this, 8));
        ((PdfLayoutItemView) binding.baseLayout5).setOnClickListener(new PdfLayoutClickListener(this, 9));

        // 监听 ViewModel 状态变化
        viewModel.isPortrait().observe(
                getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new PdfLayoutUpdater(this, 0), 15)
        );

        // Tied to the view lifecycle like the orientation observer above, and passed the same tag,
        // 15. Only the PdfLayoutUpdater index differs: 0 for orientation, 1 for page size and 2
        // for page mode.
        viewModel.getPageSizeIndex().observe(
                getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new PdfLayoutUpdater(this, 1), 15)
        );

        viewModel.getPageModeIndex().observe(
                getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new PdfLayoutUpdater(this, 2), 15)
        );
    }
}
