/*
 * Handles taps on a job-list row: kind 0 asks the host activity to open the item, and any other
 * kind opens a menu dialog for it. Both paths require the adapter's listener to be a
 * MainActivityBase, and both do nothing when it is null.
 */
package app.filelist;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.priratra.globallibs.entity.JobItemEntity;

import app.callback.DocMenuListener;
import app.dialog2.DocMenuDialog;
import app.pdf.MainActivityBase;

public final class DocItemClickListener implements View.OnClickListener {
    // 0: open the document, otherwise: show its menu
    public final int kind;
    /**
     * Source of the listener, read on each click rather than captured at construction.
     */
    public final DocListAdapter adapter;
    /**
     * The row's job item, passed to the host or serialised for the menu.
     */
    public final JobItemEntity item;

    public DocItemClickListener(DocListAdapter adapter, JobItemEntity item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        JobItemEntity item = this.item;
        DocListAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                DocMenuListener docMenuListener = adapter.listener;
                if (docMenuListener != null) {
                    MainActivityBase mainActivityBase = (MainActivityBase) docMenuListener;
                    mainActivityBase.openByType(item, false);
                    return;
                }
                return;
            default:
                DocMenuListener docMenuListener2 = adapter.listener;
                if (docMenuListener2 != null) {
                    final MainActivityBase mainActivityBase2 = (MainActivityBase) docMenuListener2;
                    DocMenuDialog docMenuDialog = new DocMenuDialog();
                    Bundle bundle = new Bundle();
                    // The dialog gets the item as Gson JSON under "itemJson" instead of the object
                    // itself, so the dialog must rebuild the item from that string.
                    bundle.putString("itemJson", new Gson().toJson(item));
                    docMenuDialog.setArguments(bundle);
                    docMenuDialog.showDialog(mainActivityBase2);
                    return;
                }
                return;
        }
    }
}
