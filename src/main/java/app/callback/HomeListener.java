package app.callback;

/** Marker: HomeFragment's host (MainActivityBase). */
public interface HomeListener {
}
