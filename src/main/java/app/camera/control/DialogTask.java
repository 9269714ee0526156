package app.camera.control;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * Runnable that shows a dialog fragment under a tag on the activity's fragment manager
 * (kind 4: the bottom sheet of DispatchRunnable case 19). Skipped when the state is saved.
 */
public final class DialogTask implements Runnable {
    public final AppCompatActivity activity;
    public final String tag;
    public final DialogFragment dialog;
    public final int kind;

    public DialogTask(AppCompatActivity activity, String tag, DialogFragment dialog, int kind) {
        this.activity = activity;
        this.tag = tag;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.getSupportFragmentManager().isStateSaved() || dialog.isAdded()) {
            return;
        }
        dialog.show(activity.getSupportFragmentManager(), tag);
    }
}
