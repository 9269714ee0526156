package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Refresh of the local editor history list; the swipe refresh calls onRefreshHistory. */
public interface HistoryListener extends SwipeRefreshLayout.OnRefreshListener {
    void onRefreshHistory();

    @Override
    default void onRefresh() {
        onRefreshHistory();
    }
}
