package app.callback;

/** Marker: ToolsFragment's host. */
public interface ToolsCallback {
}
