/*
 * Single-method callback interface; implementers receive an integer code through onError.
 */
package app.callback;

public interface ErrorCallback {
    void onError(int code);
}
