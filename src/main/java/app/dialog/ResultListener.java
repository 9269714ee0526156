package app.dialog;

/**
 * What a BottomDialogFragment reports its buttons to (a DialogCallbackWrapper).
 */
public interface ResultListener {
}
