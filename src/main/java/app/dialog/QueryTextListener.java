/*
 * Feeds SearchView text into the picker adapter's filterText, treating null as empty and
 * reapplying the filter only when the text differs; both handlers return false so the SearchView
 * keeps its default behavior.
 */
package app.dialog;

import android.widget.SearchView;

import app.filepicker2.FileListBaseAdapter;

public final class QueryTextListener implements SearchView.OnQueryTextListener {
    public final FilePickerDialog picker;

    public QueryTextListener(FilePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        FileListBaseAdapter adapter = picker.fileAdapter;
        String query = newText == null ? "" : newText;
        if (!query.equals(adapter.filterText)) {
            adapter.filterText = query;
            adapter.applyFilter();
        }
        return false;
    }
}
