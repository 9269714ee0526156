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
import app.context.AppContextHolder;
import app.editor2.EditorDoc;
import app.flow.HistoryViewModel;
import app.pdf.LiveDataObserverAdapter;
import app.ui.TaggedHolder;

import com.velritec.excel2.db.AppDataBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class DocumentListFragment extends Fragment {

    public static final int initialValue = 0;

    public FileAdapter adapter;

    public AppDataBase database;

    public HistoryViewModel historyVM;
    public TaggedHolder binding;
    /**
     * Created in the constructor so it exists before any view. It is observed per view in
     * onViewCreated.
     */
    public final androidx.lifecycle.h0_2 searchResults;


    /**
     * Keeps, in list order, the documents whose docName passes ia.i_2.z with the query, and shows
     * them. With a null list or a null query nothing changes, not even the refresh spinner. It
     * needs both adapter and binding, so it only works between onViewCreated and onDestroyView.
     */
    public static final void filterDocuments(
            DocumentListFragment documentListFragment, List list,
            String str) {
        documentListFragment.getClass();
        if (list != null && str != null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String str2 = ((EditorDoc) next).docName;
                g3.b_2.q(str2, "docName");
                if (ia.i_2.z(str2, str)) {
                    arrayList.add(next);
                }
            }
            FileAdapter fileAdapter = documentListFragment.adapter;
            if (fileAdapter == null) {
                g3.b_2.N(
                        "adapter");
                throw null;
            }
            // 提交新列表：首次直接插入，否则在后台线程计算差异
            androidx.recyclerview.widget.h_2 differ = (androidx.recyclerview.widget.h_2) fileAdapter.differ;
            // The incremented counter goes to the background task, so a result computed for an
            // older submission can be told apart from the latest one.
            int generation = ++differ.g;
            List previousList = differ.e;
            // arrayList is always a new object, so this reference check always passes here.
            if (arrayList != previousList) {
                // First submission: no diff is computed, and the whole list is reported as
                // inserted. For example, 5 matches become 5 insertions starting at position 0.
                if (previousList == null) {
                    differ.e = arrayList;
                    differ.f = Collections.unmodifiableList(arrayList);
                    int size = arrayList.size();
                    differ.a.c(0, size);
                    differ.a(null);
                } else {
                    ((Executor) differ.b.c).execute(new androidx.recyclerview.widget.f_2(differ, previousList, arrayList, generation));
                }
            }
            TaggedHolder taggedHolder = documentListFragment.binding;
            g3.b_2.o(taggedHolder);
            ((SwipeRefreshLayout) taggedHolder.quaternary).setRefreshing(false);
            // The empty-state view is visible only when no document matched.
            if (arrayList.isEmpty()) {
                TaggedHolder taggedHolder2 = documentListFragment.binding;
                g3.b_2.o(taggedHolder2);
                ((LinearLayout) taggedHolder2.secondary).setVisibility(0);
            } else {
                TaggedHolder taggedHolder3 = documentListFragment.binding;
                g3.b_2.o(taggedHolder3);
                ((LinearLayout) taggedHolder3.secondary).setVisibility(8);
            }
        }
    }

    public DocumentListFragment() {
        super();
        this.searchResults = new androidx.lifecycle.h0_2();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        g3.b_2.r(layoutInflater, "inflater");
        TaggedHolder inflate = TaggedHolder.inflate(layoutInflater, viewGroup);
        this.binding = inflate;
        return (FrameLayout) inflate.primary;
    }

    /**
     * binding is null from here on, so filterDocuments must not run after this point.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * History is reloaded on every resume, using the view lifecycle owner.
     */
    public void onResume() {
        super.onResume();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        g3.b_2.q(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        u.c_2.r(g3.b_2.A(viewLifecycleOwner), ja.e0_2.b, 0, new LoadHistoryJob(this, null), 2);
    }

    public void onViewCreated(View view, Bundle bundle) {
        g3.b_2.r(view, "view");
        FragmentActivity requireActivity = requireActivity();
        g3.b_2.q(requireActivity, "requireActivity(...)");
        // The view model is obtained with the activity, not with this fragment.
        this.historyVM = (HistoryViewModel) new k3.d_2(requireActivity).q(HistoryViewModel.class);
        AppDataBase instance = AppDataBase.getInstance(AppContextHolder.context);
        g3.b_2.q(instance, "getInstance(...)");
        this.database = instance;
        this.adapter = new FileAdapter(new HostListener(this));
        TaggedHolder taggedHolder = this.binding;
        g3.b_2.o(taggedHolder);
        RecyclerView recyclerView = (RecyclerView) taggedHolder.tertiary;
        requireActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager());
        TaggedHolder taggedHolder2 = this.binding;
        g3.b_2.o(taggedHolder2);
        RecyclerView recyclerView2 = (RecyclerView) taggedHolder2.tertiary;
        FileAdapter fileAdapter = this.adapter;
        if (fileAdapter == null) {
            g3.b_2.N("adapter");
            throw null;
        }
        recyclerView2.setAdapter(fileAdapter);
        TaggedHolder taggedHolder3 = this.binding;
        g3.b_2.o(taggedHolder3);
        ((SwipeRefreshLayout) taggedHolder3.quaternary).setOnRefreshListener(new HostListener(this));
        // Both observers use the view lifecycle owner, so they end with this view and are
        // registered again when the view is recreated. Handler 0 follows searchResults and handler
        // 1 follows keyword.
        androidx.lifecycle.d0_2 liveData = this.searchResults;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        HistoryListHandler historyListHandler = new HistoryListHandler(this,0);
        liveData.e(viewLifecycleOwner, new LiveDataObserverAdapter(historyListHandler, 9));
        HistoryViewModel historyViewModel = this.historyVM;
        if (historyViewModel != null) {
            androidx.lifecycle.d0_2 keyword = historyViewModel.keyword;
            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
            HistoryListHandler historyListHandler2 = new HistoryListHandler(this,1);
            keyword.e(viewLifecycleOwner2, new LiveDataObserverAdapter(historyListHandler2, 9));
        } else {
            g3.b_2.N("historyVM");
            throw null;
        }
    }
}
