package app.callback;

/** Marker: the host of the job lists and the doc menu (MainActivityBase). */
public interface DocMenuListener {
}
