/*
 * Shows one page of templates in a two-column grid, selected by the docType and tplType arguments.
 * onCreateView binds the shared list layout and fetches the activity-scoped PaymentViewModel.
 * onViewCreated builds a TemplateAdapter from the host's ResponseCallback, applies padding and
 * spacing, starts the load coroutine, and hooks up refresh and load-state callbacks. loadTemplates
 * builds a 20-item Pager over JobItemPager for the current types and an optional search term,
 * caches it in the view model's scope, and collects it. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.excel.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import app.flow.JobItemPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ResponseCallback;
import androidx.lifecycle.ViewModelProvider;
import app.dialog2.SpacingItemDecoration;
import app.filelist.TemplateAdapter;
import app.flow.PaymentViewModel;
import app.pdf.LiveDataObserverAdapter;
import app.camera.control.CallbackDispatcher;
import databinding.FragmentListBinding;

import androidx.paging.CachedPagingDataKt;
import kotlinx.coroutines.CoroutineScope;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import docparam.JobParam;

import kotlin.Unit;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;
import paging.PagingCollector;


public final class TemplateListFragment extends BaseFragment {
    public FragmentListBinding binding;
    public TemplateAdapter adapter;
    public PaymentViewModel templateViewModel;
    public ResponseCallback templateListener;
    /**
     * Read from the arguments; 0 also selects the dp_250 spacing in onViewCreated.
     */
    public int docType;
    /**
     * Template category id from TemplatePagerAdapter, or -1 when that adapter had no template
     * list.
     */
    public int tplType;
    public static final int defaultDocType = 0;

    /**
     * A suspend function in compiled form, so it must be called from a coroutine with its
     * Continuation. It needs templateViewModel, which is set in onCreateView.
     */
    public final Object loadTemplates(String str, Continuation continuation) {
        PaymentViewModel paymentViewModel = this.templateViewModel;
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("templateVM");
            throw null;
        }
        // A null or empty search string becomes null, so "" and null build the same JobParam with
        // no search term.
        JobParam queryParams = new JobParam(this.docType, this.tplType, (str == null || (str.length() == 0)) ? null : str);
        // Matches the PagingConfig page size below, so each request asks for 20 items.
        queryParams.pageSize = 20;
        // The factory makes a new JobItemPager each time Paging asks for one, because a
        // PagingSource cannot be reused after it is invalidated.
        Pager pageStream = new Pager(new PagingConfig(20), null, () -> new JobItemPager(queryParams));
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(paymentViewModel);
        // cachedIn keeps the loaded pages in the view model's scope so they outlive a recreated
        // view, and each emission goes to PagingCollector.
        Object collected = CachedPagingDataKt.cachedIn(pageStream.getFlow(), viewModelScope).collect(new PagingCollector(3, this), continuation);
        // Passes the suspension marker up while the collection is suspended, and returns Unit once
        // it finishes.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ResponseCallback, which the
        // adapter is built from.
        this.templateListener = (ResponseCallback) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys default to 0 for both docType and tplType.
            this.docType = arguments.getInt("docType", defaultDocType);
            this.tplType = arguments.getInt("tplType", defaultDocType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FragmentListBinding.inflate(inflater, viewGroup);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        this.templateViewModel = (PaymentViewModel) new ViewModelProvider(activity).get(PaymentViewModel.class);
        FragmentListBinding taggedHolder = this.binding;
        Intrinsics.checkNotNull(taggedHolder);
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
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_10);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.dp_5);
        // The docType 0 uses the dp_250 dimension for item spacing, and any other type uses
        // dp_150.
        int dimensionPixelSize3 = this.docType == 0 ? getResources().getDimensionPixelSize(R.dimen.dp_250) : getResources().getDimensionPixelSize(R.dimen.dp_150);
        ResponseCallback responseCallback = this.templateListener;
        if (responseCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        this.adapter = new TemplateAdapter(responseCallback);
        FragmentListBinding taggedHolder = this.binding;
        Intrinsics.checkNotNull(taggedHolder);
        RecyclerView templateListRecyclerView = (RecyclerView) taggedHolder.tertiary;
        getContext();
        // Two columns per row.
        templateListRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        FragmentListBinding taggedHolder2 = this.binding;
        Intrinsics.checkNotNull(taggedHolder2);
        RecyclerView recyclerView = (RecyclerView) taggedHolder2.tertiary;
        TemplateAdapter templateAdapter = this.adapter;
        if (templateAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(templateAdapter);
        FragmentListBinding taggedHolder3 = this.binding;
        Intrinsics.checkNotNull(taggedHolder3);
        ((RecyclerView) taggedHolder3.tertiary).setPadding(dimensionPixelSize2, 0, dimensionPixelSize, 0);
        FragmentListBinding taggedHolder4 = this.binding;
        Intrinsics.checkNotNull(taggedHolder4);
        ((RecyclerView) taggedHolder4.tertiary).addItemDecoration(new SpacingItemDecoration(dimensionPixelSize3, 1));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Launched only after the adapter is created and attached to the RecyclerView.
        ViewModelLoadCoroutineKt.launchViewModelLoadCoroutine(this);
        FragmentListBinding taggedHolder5 = this.binding;
        Intrinsics.checkNotNull(taggedHolder5);
        ((SwipeRefreshLayout) taggedHolder5.quaternary).setOnRefreshListener(new CallbackDispatcher(21, this));
        PagingDataAdapter pagingAdapter2 = this.adapter;
        if (pagingAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // One LoadStateLambda handles adapter load states here. Another, built with 1, observes
        // the view model's loadingState below.
        pagingAdapter2.addLoadStateListener(new LoadStateLambda(this, 0));
        PaymentViewModel paymentViewModel = this.templateViewModel;
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("templateVM");
            throw null;
        }
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        paymentViewModel.loadingState.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new LoadStateLambda(this, 1), 20));
    }
}
