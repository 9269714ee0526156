/*
 * Runnable that does one thing with a script string for an EditorJsBridge, chosen by mode: mode 0
 * evaluates it in the bridge's WebView and drops the result, and any other mode shows it in a web
 * dialog on the host activity.
 */
package editor;

import app.media.helper.MediaHelper;

public final class JsEvaluateTask implements Runnable {
    public final int mode;

    public final EditorJsBridge bridge;

    public final String script;

    public JsEvaluateTask(EditorJsBridge editorJsBridge, String script, int mode) {
        this.mode = mode;
        this.bridge = editorJsBridge;
        this.script = script;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.bridge.webView.evaluateJavascript(this.script, null);
                break;
            default:
                EditorJsBridge jsBridge = this.bridge;
                jsBridge.getClass();
                MediaHelper.getInstance().showWebDialog(jsBridge.webView.activity, this.script, 0);
                break;
        }
    }
}
