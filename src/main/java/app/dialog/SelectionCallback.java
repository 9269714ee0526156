/*
 * Bridges FilePickerDialog's two bars to the picker: mode 0 handles type choices, any other mode
 * treats the value as a directory option. accept and applyMode take the same path for every mode,
 * and cancelling does nothing.
 */
package app.dialog;

import app.callback.FileChooserCallback;
import app.filepicker2.FileListBaseAdapter;

public final class SelectionCallback implements FileChooserCallback {
    public final FilePickerDialog picker;
    public final int mode;

    public SelectionCallback(FilePickerDialog picker, int mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public void accept(Object value) {

        switch (mode) {
            case 0:
                applyMode((Integer) value);
                break;
            default:
                applyMode((Integer) value);
                break;
        }
    }

    @Override
    public void onCancel() {

    }

    public void applyMode(Integer resolvedValue) {
        FilePickerDialog picker = this.picker;
        switch (mode) {
            case 0:

                int next = resolvedValue;
                // Reloads only when moving into or out of 9999: -1 to 9999 or 9999 to 3 reloads
                // the current directory tab, while 3 to 5 only refilters.
                boolean changed = picker.lastResult != next && (picker.lastResult == 9999 || next == 9999);
                picker.lastResult = next;
                if (changed) {
                    picker.requestPermission(picker.pathAdapterHelper.selectedIndex);
                }
                // 9999 and 0 fall back to the initially selected types
                if (next == 9999 || next == 0) {
                    FileListBaseAdapter adapter = picker.fileAdapter;
                    String[] paths = picker.selectedPaths;
                    // Skipped only when both the old and the new filter are null.
                    if (adapter.filterExtensions != null || paths != null) {
                        adapter.filterExtensions = paths;
                        adapter.applyFilter();
                    }
                } else {
                    // A single type becomes the whole filter list.
                    String[] paths = com.bumptech.glide.c_2.o(new int[]{next});
                    FileListBaseAdapter adapter = picker.fileAdapter;
                    if (adapter.filterExtensions != null || paths != null) {
                        adapter.filterExtensions = paths;
                        adapter.applyFilter();
                    }

                }
                break;
            default:
                // The directory bar's value goes straight to requestPermission as the option.
                picker.requestPermission(resolvedValue);
                break;
        }
    }
}
