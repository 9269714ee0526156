package app.callback;

/** Marker: the template screen (TemplateFragment) that hot keywords open a search on. */
public interface TemplateCallback {
}
