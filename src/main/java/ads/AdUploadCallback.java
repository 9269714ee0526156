/*
 * Logs the outcome of a report request: onSuccess and onFailure each write one AppConfig line
 * naming the action code with the reply value or reason.
 */
package ads;

import callbacks.FileCallback;
import config.AppConfig;

/**
 * Reply of a fire-and-forget report (/user/AdUpload, /user/UserAction): only logged.
 */
public final class AdUploadCallback implements FileCallback {
    /**
     * Only action reaches the log; kind and owner are stored unread.
     */
    public final int action;
    public final int kind;
    public final Object owner;

    public AdUploadCallback(int action, int kind, Object owner) {
        this.action = action;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object value) {
        AppConfig.logMessage("report " + action + " ok: " + value);
    }

    @Override
    public void onFailure(Object reason) {
        AppConfig.logMessage("report " + action + " failed: " + reason);
    }
}
