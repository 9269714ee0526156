package app.callback;

/** Marker: the host of DocListFragment (MainActivity); the list hands it to DocListAdapter. */
public interface DocListener extends DocMenuListener {
}
