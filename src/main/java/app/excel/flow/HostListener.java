/*
 * Bridges document-open and history-refresh events to one DocumentListFragment, and each event
 * launches a job bound to that fragment. onOpenDoc expects the event object to be an EditorDoc,
 * and the cast fails for anything else.
 */
package app.excel.flow;

import androidx.lifecycle.LifecycleOwner;

import app.callback.HistoryListener;
import app.editor2.EditorDoc;


import kotlin.jvm.internal.Intrinsics;


import events.OpenDocListener;

public final class HostListener implements OpenDocListener, HistoryListener {
    public final DocumentListFragment fragment;

    public HostListener(DocumentListFragment documentListFragment) {
        this.fragment = documentListFragment;
    }

    @Override
    public final void onOpenDoc(Object obj) {
        EditorDoc editorDoc = (EditorDoc) obj;
        DocumentListFragment documentListFragment = this.fragment;
        LifecycleOwner viewLifecycleOwner = documentListFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // The fragment and the chosen document are both handed to the job that opens the recent
        // document.
        OpenRecentDocJobKt.launchOpenRecentDocJob(documentListFragment, editorDoc);
    }

    @Override
    public final void onRefreshHistory() {
        DocumentListFragment documentListFragment = this.fragment;
        LifecycleOwner viewLifecycleOwner = documentListFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Reloads the history on the IO dispatcher
        LoadHistoryJobKt.launchLoadHistoryJob(documentListFragment);
    }
}
