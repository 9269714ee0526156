package app.picker;

/**
 * Holds the FilePickerDialog that owns a file list adapter.
 */
public final class FilePickerHost {
    public final int kind;
    public final Object dialog;

    public FilePickerHost(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
