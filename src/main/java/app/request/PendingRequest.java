package app.request;

/**
 * Waits for the answer of a runtime-permission (or all-files access) request.
 */
public interface PendingRequest {
    void onPermissionResult(boolean granted);
}
