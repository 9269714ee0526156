package callback;

/**
 * Outcome of a WeChat request handed back by WXEntryActivity / WXPayEntryActivity.
 */
public interface ResultHandler {
    void onSuccess(String result);

    void onError(String message);
}
