package callbacks;

/**
 * Result of an asynchronous call: onSuccess(value) or onFailure(reason) (reason: app.model.ApiResult,
 * a Throwable, a message or null).
 */
public interface FileCallback {
    void onSuccess(Object value);

    void onFailure(Object reason);
}
