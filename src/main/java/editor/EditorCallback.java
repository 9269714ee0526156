/*
 * Turns answers from the editor page or a choice dialog into close or navigation actions on a
 * DocEditorView, and the mode decides how the answer is read. Mode 0 expects the string from a
 * script evaluation, which StringResultCallback has already turned to null when empty. Other modes
 * expect an Integer choice.
 */
package editor;

import android.content.Intent;

import com.velritec.excel2.ui.activity.EditActivity;
import com.velritec.excel2.ui.activity.HistoryActivity;


import callbacks.ConsentCallback;

import app.pdf.EditActivityHolder;

public final class EditorCallback implements ConsentCallback {
    public final int mode;

    public final DocEditorView docEditorView;

    public EditorCallback(DocEditorView docEditorView, int mode) {
        this.mode = mode;
        this.docEditorView = docEditorView;
    }

    @Override // l7.ConsentCallback
    public final void onSuccess(Object obj) {
        // Mode 0 closes only on a null result; any non-null string leaves the editor open. When
        // pendingClose is set, the page closes itself through js_closeEditor; otherwise native
        // teardown runs.
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                if (str == null) {
                    DocEditorView iEditorView = this.docEditorView;
                    if (iEditorView.pendingClose) {
                        iEditorView.jsBridge.execJavascript("js_closeEditor()");
                    } else {
                        iEditorView.closeEditor();
                    }
                }
                break;
            default:
                Integer num = (Integer) obj;
                DocEditorView iEditorView2 = this.docEditorView;
                iEditorView2.getClass();
                // Choice 2 opens the history screen through the host activity, but only if a
                // listener exists. Choice 1 closes the editor, and any other value does nothing.
                if (num.intValue() == 2) {
                    app.editor.EditorCallback activityCallback = iEditorView2.listener;
                    if (activityCallback == null) {
                        break;
                    }
                    EditActivityHolder holder = (EditActivityHolder) activityCallback;
                    EditActivity editActivity = holder.activity;
                    editActivity.startActivity(new Intent(editActivity, HistoryActivity.class));
                } else if (num.intValue() == 1) {
                    iEditorView2.closeEditor();
                }
                break;
        }
    }

    @Override // l7.ConsentCallback
    public final void onFailure(Object obj) {
    }

    /** The answer of the editor's back key (mode 0) or of the open-error dialog (Integer choice). */
    public final void onResult(Object obj) {
        onSuccess(obj);
    }
}
