package app.callback;

/** Marker implemented by MainActivityBase. */
public interface ResultCallback {
}
