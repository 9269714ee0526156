package app.callback;

/** Marker: NewFileDialog's host. */
public interface NewFileListener extends MenuListener {
}
