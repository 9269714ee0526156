package u1;

/** Reloads the cloud file history (HistoryFragment's pull-to-refresh). */
public interface ClearHistoryListener {
    void clearHistory();
}
