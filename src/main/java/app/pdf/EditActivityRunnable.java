/*
 * Runs one of two actions on an EditActivity, chosen by the mode fixed at construction: mode 0
 * finishes the activity, and any other mode refreshes its status bar using the root view and the
 * editor view's status colour.
 */
package app.pdf;

import android.view.View;

import com.velritec.excel2.ui.activity.EditActivity;
import editor.DocEditorView;

public final class EditActivityRunnable implements Runnable {
    /**
     * Picks the branch in run(); only 0 is special, and every other value takes the status-bar
     * path.
     */
    public final int mode;
    public final EditActivity activity;

    public EditActivityRunnable(EditActivity editActivity, int mode) {
        this.mode = mode;
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        EditActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultMode = EditActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                com.velritec.word.excel.databinding.ActivityEditBinding binding = activity.binding;
                // binding and webView are both checked before use; if either is null the run
                // throws UninitializedPropertyAccessException instead of passing null on to
                // initStatusBar.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = binding.getRoot();
                DocEditorView docEditorView = activity.webView;
                if (docEditorView != null) {
                    activity.initStatusBar(false, root, docEditorView.getStatusColor());
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
        }
    }
}
