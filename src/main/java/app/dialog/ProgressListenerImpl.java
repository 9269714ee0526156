package app.dialog;

import event.FilePickerHost;
import event.ProgressListener;

/**
 * Event listener implementation for progress updates.
 */
public final class ProgressListenerImpl implements ProgressListener {
    /**
     * Restarts the progress clock of its dialog whenever a progress event arrives.
     */
    public final ProgressDialogFragment fragment;

    public ProgressListenerImpl(ProgressDialogFragment progressDialogFragment) {
        this.fragment = progressDialogFragment;
    }

    /**
     * Called when an event occurs that requires progress updates.
     *
     * @param arg the event argument
     */
    @Override
    public void onAction(FilePickerHost arg) {
        int i = ProgressDialogFragment.PROGRESS_NONE;
        fragment.startTime = System.currentTimeMillis();
        fragment.updateProgress();
    }
}
