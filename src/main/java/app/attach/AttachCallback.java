package app.attach;

/**
 * Told when the add button of the attachment grid is tapped (FeedbackActivity opens a picker).
 */
public interface AttachCallback {
    void onAddClick();
}
