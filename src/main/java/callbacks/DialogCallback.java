package callbacks;

/**
 * Buttons and end of a dialog; implementers override the ones they handle.
 */
public interface DialogCallback {
    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onNeutral() {
    }

    default void onFailed() {
    }

    default void onDismiss() {
    }
}
