/*
 * Shows documents in a RecyclerView with pull-to-refresh and an empty-state view, narrowed by a
 * search keyword. onCreateView keeps the binding and onViewCreated sets up the activity-scoped
 * HistoryViewModel, the database and a FileAdapter. It also observes both searchResults and the
 * view model's keyword, using HistoryListHandler instances tagged 0 and 1. onResume calls
 * LoadHistoryJobKt.launchLoadHistoryJob each time the fragment resumes. filterDocuments keeps the
 * documents whose docName contains the keyword, submits them to the adapter, stops the spinner and
 * toggles the empty view, so it must run while the binding exists.
 */
package app.excel.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filelist.FileAdapter;
import appcontext.AppContextHolder;
import app.editor2.EditorDoc;
import app.flow.HistoryViewModel;
import app.pdf.LiveDataObserverAdapter;
import databinding.FragmentListBinding;

import com.velritec.excel2.db.AppDataBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.AsyncListDiffer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DocumentListFragment extends Fragment {

    public static final int initialValue = 0;

    /**
     * Set in onViewCreated; reading it before that throws the uninitialized-property exception, as
     * the checks in filterDocuments and onViewCreated show.
     */
    public FileAdapter adapter;

    public AppDataBase database;

    /**
     * Obtained from a ViewModelProvider keyed on the activity, so every fragment of the same
     * activity that asks for HistoryViewModel gets this same instance.
     */
    public HistoryViewModel historyVM;
    /**
     * Non-null only from onCreateView until onDestroyView; each checkNotNull on it throws if the
     * view is gone.
     */
    public FragmentListBinding binding;
    /**
     * Created once per fragment instance, so it keeps its last list when the view is recreated;
     * FilterDocumentsCoroutine sets its value.
     */
    public final MutableLiveData searchResults;


    /**
     * Needs a non-null list and keyword; if either is null, nothing changes, the spinner included.
     * Matching is a case-sensitive substring test: with keyword "rep", "report.xlsx" is kept but
     * "Report.xlsx" is dropped.
     */
    public static final void filterDocuments(
            DocumentListFragment documentListFragment, List list,
            String str) {
        // Throws NullPointerException when the fragment argument is null, before the list is read.
        documentListFragment.getClass();
        if (list != null && str != null) {
            // A fresh list is built each call, so the adapter never receives the caller's list
            // object.
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String str2 = ((EditorDoc) next).docName;
                // A document whose docName is null makes this throw, aborting the whole filter
                // before anything is submitted.
                Intrinsics.checkNotNullExpressionValue(str2, "docName");
                // The false argument turns off ignore-case matching, hence the case-sensitive
                // example above.
                if (StringsKt.contains(str2, str, false)) {
                    arrayList.add(next);
                }
            }
            // The adapter must already exist, so this method may only run after onViewCreated.
            FileAdapter fileAdapter = documentListFragment.adapter;
            if (fileAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException(
                        "adapter");
                throw null;
            }
            // 提交新列表：首次直接插入，否则在后台线程计算差异
            ((AsyncListDiffer) fileAdapter.data).submitList(arrayList);
            // Stops the pull-to-refresh spinner whether or not any document matched.
            FragmentListBinding taggedHolder = documentListFragment.binding;
            Intrinsics.checkNotNull(taggedHolder);
            ((SwipeRefreshLayout) taggedHolder.quaternary).setRefreshing(false);
            // Example: keyword "xls" over "a.doc" and "b.doc" leaves the list empty, so the
            // empty-state layout becomes visible; one match hides it again with GONE.
            if (arrayList.isEmpty()) {
                FragmentListBinding taggedHolder2 = documentListFragment.binding;
                Intrinsics.checkNotNull(taggedHolder2);
                ((LinearLayout) taggedHolder2.secondary).setVisibility(View.VISIBLE);
            } else {
                FragmentListBinding taggedHolder3 = documentListFragment.binding;
                Intrinsics.checkNotNull(taggedHolder3);
                ((LinearLayout) taggedHolder3.secondary).setVisibility(View.GONE);
            }
        }
    }

    public DocumentListFragment() {
        super();
        // Created here rather than with the view so that observers attached after a view
        // recreation receive the last published list.
        this.searchResults = new MutableLiveData();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The binding is stored so later callbacks can reach the list, refresh layout and
        // empty-state views.
        FragmentListBinding inflate = FragmentListBinding.inflate(layoutInflater, viewGroup);
        this.binding = inflate;
        // The binding's primary FrameLayout is the fragment's root view.
        return (FrameLayout) inflate.primary;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed views are not held; the observers tied to the view lifecycle
        // owner stop at the same point.
        this.binding = null;
    }

    public void onResume() {
        super.onResume();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Called on every resume, not only after the first view creation.
        LoadHistoryJobKt.launchLoadHistoryJob(this);
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Activity scope means the keyword in this view model can be set from outside this
        // fragment.
        this.historyVM = (HistoryViewModel) new ViewModelProvider(requireActivity).get(HistoryViewModel.class);
        // The database comes from the application-wide context holder rather than from this
        // fragment's context.
        AppDataBase instance = AppDataBase.getInstance(AppContextHolder.context);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.database = instance;
        // HostListener serves both as the adapter's listener and, as a separate instance below, as
        // the refresh listener.
        this.adapter = new FileAdapter(new HostListener(this));
        FragmentListBinding taggedHolder = this.binding;
        Intrinsics.checkNotNull(taggedHolder);
        RecyclerView recyclerView = (RecyclerView) taggedHolder.tertiary;
        requireActivity();
        // A vertical linear layout, one document per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentListBinding taggedHolder2 = this.binding;
        Intrinsics.checkNotNull(taggedHolder2);
        RecyclerView recyclerView2 = (RecyclerView) taggedHolder2.tertiary;
        FileAdapter fileAdapter = this.adapter;
        if (fileAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView2.setAdapter(fileAdapter);
        FragmentListBinding taggedHolder3 = this.binding;
        // Pulling down calls a new HostListener bound to this fragment.
        Intrinsics.checkNotNull(taggedHolder3);
        ((SwipeRefreshLayout) taggedHolder3.quaternary).setOnRefreshListener(new HostListener(this));
        MutableLiveData liveData = this.searchResults;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        HistoryListHandler historyListHandler = new HistoryListHandler(this,0);
        // Bound to the view lifecycle, so this observer is removed in onDestroyView and a new one
        // is added each time the view is created.
        liveData.observe(viewLifecycleOwner, new LiveDataObserverAdapter(historyListHandler, 9));
        HistoryViewModel historyViewModel = this.historyVM;
        if (historyViewModel != null) {
            MutableLiveData keyword = historyViewModel.keyword;
            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
            HistoryListHandler historyListHandler2 = new HistoryListHandler(this,1);
            // Observing the keyword with the same lifecycle owner means keyword changes are
            // handled only while the view exists.
            keyword.observe(viewLifecycleOwner2, new LiveDataObserverAdapter(historyListHandler2, 9));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyVM");
            throw null;
        }
    }
}
