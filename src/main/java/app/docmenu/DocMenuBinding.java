/*
 * Holds final public references to the menu dialog's views, set once by the constructor and never
 * reassigned.
 */
package app.docmenu;

import android.view.View;

/**
 * View binding of R.layout.dialog_doc_menu: root and the nine menu entries.
 */
public final class DocMenuBinding {
    public final View root;
    public final View close;
    public final View delete;
    public final View download;
    public final View edit;
    public final View more;
    public final View rename;
    public final View share;
    public final View toPdf;
    public final View view;

    /**
     * Every parameter is a View, so swapped arguments still compile; after root, callers must pass
     * the views in this alphabetical order.
     */
    public DocMenuBinding(View root, View close, View delete, View download, View edit, View more,
                          View rename, View share, View toPdf, View view) {
        this.root = root;
        this.close = close;
        this.delete = delete;
        this.download = download;
        this.edit = edit;
        this.more = more;
        this.rename = rename;
        this.share = share;
        this.toPdf = toPdf;
        this.view = view;
    }
}
