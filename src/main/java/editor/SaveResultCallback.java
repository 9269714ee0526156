/*
 * Finishes a save started by DocEditorView.save (mode 0) or exportFile (mode 1); both modes behave
 * the same, and text is the value that was saved.
 */
package editor;

import callbacks.ConsentCallback;

public final class SaveResultCallback implements ConsentCallback {

    public final String text;

    public final DocEditorView docEditorView;

    public final boolean closeAfter;

    public final int mode;

    public SaveResultCallback(DocEditorView docEditorView, boolean closeAfter, String text, int mode) {
        this.mode = mode;
        this.docEditorView = docEditorView;
        this.closeAfter = closeAfter;
        this.text = text;
    }

    @Override // l7.ConsentCallback
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                DocEditorView iEditorView = this.docEditorView;
                // Order matters on success. The callback that ensureDownloaded parked gets text
                // exactly once and is cleared before any close, because teardown nulls
                // pendingCallback. Clearing isLastOpen lets later ensureDownloaded calls check the
                // local file instead of asking the page.
                iEditorView.webHelper.cancel();
                iEditorView.isLastOpen = false;
                ConsentCallback consentCallback = iEditorView.pendingCallback;
                if (consentCallback != null) {
                    consentCallback.onSuccess(this.text);
                    iEditorView.pendingCallback = null;
                }
                if (this.closeAfter) {
                    iEditorView.closeEditor();
                }
                break;
            default:
                DocEditorView iEditorView2 = this.docEditorView;
                iEditorView2.webHelper.cancel();
                iEditorView2.isLastOpen = false;
                ConsentCallback consentCallback2 = iEditorView2.pendingCallback;
                if (consentCallback2 != null) {
                    consentCallback2.onSuccess(this.text);
                    iEditorView2.pendingCallback = null;
                }
                if (this.closeAfter) {
                    iEditorView2.closeEditor();
                }
                break;
        }
    }

    @Override // l7.ConsentCallback
    public final void onFailure(Object obj) {
        // A failure only cancels webHelper. pendingCallback stays parked, and the editor stays
        // open even when closeAfter was set.
        switch (this.mode) {
            case 0:
                this.docEditorView.webHelper.cancel();
                break;
            default:
                this.docEditorView.webHelper.cancel();
                break;
        }
    }
}
