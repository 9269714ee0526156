/*
 * Normalizes a script result for a ConsentCallback. evaluateJavascript returns JSON text, so an
 * empty string arrives as "" and null or undefined arrive as null; these and empty input all
 * become null.
 */
package editor;

import android.webkit.ValueCallback;

import callbacks.ConsentCallback;

import text.Preconditions2;

public final class StringResultCallback implements ValueCallback<String> {

    public final ConsentCallback callback;

    public StringResultCallback(EditorCallback callbackVar) {
        this.callback = callbackVar;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        if (Preconditions2.isEmpty(str) || str.equals("\"\"") || "null".equals(str)) {
            str = null;
        }
        this.callback.onSuccess(str);
    }
}
