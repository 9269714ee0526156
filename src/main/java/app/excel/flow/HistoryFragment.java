/*
 * onCreate reads the type filter, and onCreateView inflates the list binding. onViewCreated takes
 * the activity-scoped HistoryViewModel, builds the adapter with a RecoverFileCallback, and
 * observes both the records and the keyword. onDestroyView drops the binding. Because the
 * ViewModel belongs to the activity, every page of the same activity shares one record list and
 * one keyword.
 */
package app.excel.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.FragmentListBinding;

import app.filelist.FileAdapter;
import app.flow.HistoryViewModel;
import app.pdf.LiveDataObserverAdapter;

/**
 * File recovery page of one file type ("type": 0 word, 1 excel, 3 ppt, 5 pdf): the cloud history
 * records of that type (HistoryViewModel, /storage/HistoryAll), filtered by the activity's search
 * keyword; a record's button restores it (RecoverFileCallback).
 */
public final class HistoryFragment extends Fragment {
    public static final int defaultValue = 0;

    public int filterType = defaultValue;
    public FragmentListBinding binding;
    public FileAdapter adapter;
    public HistoryViewModel historyVM;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments or a "type" key, filterType stays at defaultValue.
        if (arguments != null) {
            this.filterType = arguments.getInt("type", defaultValue);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.binding = FragmentListBinding.inflate(inflater, container);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared and must not be touched
        // until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Using the activity as owner keeps the same instance across view recreation and across
        // sibling fragments.
        this.historyVM = new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);
        RecoverFileCallback callback = new RecoverFileCallback(this);
        this.adapter = new FileAdapter(this.historyVM, callback);
        this.binding.tertiary.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.tertiary.setAdapter(this.adapter);
        // Pulling to refresh runs the callback's clearHistory.
        this.binding.quaternary.setOnRefreshListener(callback::clearHistory);
        // Observers bound to the view lifecycle are removed when the view is destroyed, so
        // recreating the view adds no duplicates. A change to either records (kind 0) or keyword
        // (kind 1) refreshes the list.
        this.historyVM.historyItems.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new RecordListUpdater(this, 0), 8));
        this.historyVM.keyword.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new RecordListUpdater(this, 1), 8));
    }
}
