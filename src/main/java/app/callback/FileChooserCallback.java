package app.callback;

/**
 * A value picked in the file chooser or in one of the picker's selectors (an Integer), or cancel.
 */
public interface FileChooserCallback {
    void accept(Object value);

    void onCancel();
}
