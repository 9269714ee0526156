package webclient;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import config.AppConfig;

/**
 * Chrome client of the editor web view (installed by MediaHelper kind 22): logs console output.
 */
public final class EditorChromeClient extends WebChromeClient {
    public final int kind;
    public final Object owner;

    public EditorChromeClient(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AppConfig.log("editor: " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
