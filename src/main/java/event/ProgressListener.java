package event;

/**
 * Listener of one int-keyed event of {@link EventBus}; called on the main thread.
 */
public interface ProgressListener {
    void onAction(FilePickerHost event);
}
