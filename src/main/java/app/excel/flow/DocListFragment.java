/*
 * Shows one tab of the document job list. onCreate turns the position argument into an
 * ExportFormat filter. onCreateView inflates the shared list layout and fetches the
 * activity-scoped JobSearchViewModel. onViewCreated builds a DocListAdapter from the host's
 * DocListener, attaches it to the RecyclerView and starts the coroutine that collects pages for
 * it. The binding exists only between onCreateView and onDestroyView, so each view access here
 * null-checks it first. Pull-to-refresh and adapter load-state changes are routed back to this
 * fragment through dispatcher objects built with this instance.
 */
package app.excel.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.DocListener;
import app.filelist.DocListAdapter;
import app.flow.JobSearchViewModel;
import app.camera.control.CallbackDispatcher;
import databinding.FragmentListBinding;

import com.priratra.globallibs.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import docparam.ExportFormat;

import androidx.paging.PagingDataAdapter;
import paging.UiCallback;

import androidx.lifecycle.ViewModelProvider;

public final class DocListFragment extends BaseFragment {
    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment keeps no
     * reference to a destroyed view hierarchy.
     */
    public FragmentListBinding binding;
    public DocListAdapter docAdapter;
    public DocListener docListener;
    public JobSearchViewModel viewModel;
    public static final int defaultPosition = 0;
    /**
     * Read by JobTagCheck when paged jobs are filtered; stays ALL when the fragment has no
     * arguments.
     */
    public ExportFormat docFilter = ExportFormat.ALL;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement DocListener; onViewCreated
        // needs this field set to build the adapter.
        this.docListener = (DocListener) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        ExportFormat exportFormat;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Maps the tab position to a filter: 1 WORD, 2 EXCEL, 3 PPT, 4 PDF, 5 IMG, 6 TXT.
            // Position 0, a missing key or any other value gives ALL. For example, position 4
            // selects PDF.
            switch (arguments.getInt("position", defaultPosition)) {
                case 1:
                    exportFormat = ExportFormat.WORD;
                    break;
                case 2:
                    exportFormat = ExportFormat.EXCEL;
                    break;
                case 3:
                    exportFormat = ExportFormat.PPT;
                    break;
                case 4:
                    exportFormat = ExportFormat.PDF;
                    break;
                case 5:
                    exportFormat = ExportFormat.IMG;
                    break;
                case 6:
                    exportFormat = ExportFormat.TXT;
                    break;
                default:
                    exportFormat = ExportFormat.ALL;
                    break;
            }
            this.docFilter = exportFormat;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentListBinding inflatedHolder = FragmentListBinding.inflate(inflater, viewGroup);
        this.binding = inflatedHolder;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Keyed on the activity, so every fragment of the same activity gets the same
        // JobSearchViewModel instance.
        this.viewModel = (JobSearchViewModel) new ViewModelProvider(activity).get(JobSearchViewModel.class);
        FragmentListBinding taggedHolder = this.binding;
        Intrinsics.checkNotNull(taggedHolder);
        // The binding's primary view is the root handed back to the fragment manager.
        return (FrameLayout) taggedHolder.primary;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // The scope given to the adapter belongs to the view lifecycle, not the fragment's own
        // lifecycle, so it ends when the view is destroyed.
        LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
        DocListener docListener = this.docListener;
        // Fails fast if onAttach has not stored the listener.
        if (docListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("docAdapterListener");
            throw null;
        }
        this.docAdapter = new DocListAdapter(lifecycleScope, docListener);
        FragmentListBinding taggedHolder = this.binding;
        Intrinsics.checkNotNull(taggedHolder);
        RecyclerView docListRecyclerView = (RecyclerView) taggedHolder.tertiary;
        getContext();
        // The default LinearLayoutManager lays the documents out as a vertical list.
        docListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentListBinding taggedHolder2 = this.binding;
        Intrinsics.checkNotNull(taggedHolder2);
        RecyclerView recyclerView = (RecyclerView) taggedHolder2.tertiary;
        DocListAdapter docListAdapter = this.docAdapter;
        if (docListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(docListAdapter);
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
        // Launched only after docAdapter is assigned and attached to the RecyclerView.
        DocumentCollectCoroutineKt.launchDocumentCollectCoroutine(this);
        FragmentListBinding taggedHolder3 = this.binding;
        Intrinsics.checkNotNull(taggedHolder3);
        ((SwipeRefreshLayout) taggedHolder3.quaternary).setOnRefreshListener(new CallbackDispatcher(20, this));
        PagingDataAdapter pagingAdapter2 = this.docAdapter;
        if (pagingAdapter2 != null) {
            // Adapter load-state changes are reported back to this fragment through UiCallback.
            pagingAdapter2.addLoadStateListener((kotlin.jvm.functions.Function1) new UiCallback(13, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
