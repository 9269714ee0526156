package paging;

import com.velritec.excel2.ui.activity.EditActivity;

import callbacks.ConsentCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handler of an editor export job (kind 3, DocEditorView.save): the export requests of
 * EditActivity are used up, then the save result goes to callback (success when the job ended
 * normally, failure with the cause otherwise). Runs on the main thread (lifecycleScope).
 */
public final class CompletionCallback implements Function1<Throwable, Unit> {
    public final EditActivity activity;
    public final int kind;
    public final ConsentCallback callback;

    public CompletionCallback(EditActivity activity, int kind, ConsentCallback callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Throwable cause) {
        this.activity.clearExportRequests();
        if (cause == null) {
            // The saved document joins the editor history (before a "save and quit" closes the editor).
            if (this.callback instanceof editor.SaveResultCallback) {
                this.activity.addEditorHistory(((editor.SaveResultCallback) this.callback).text);
            }
            this.callback.onSuccess(null);
        } else {
            this.callback.onFailure(cause);
        }
        return Unit.INSTANCE;
    }
}
