package app.callback;

/** Marker: NewFileDialog's host, read by NewFileMenuClickListener. */
public interface MenuListener {
}
