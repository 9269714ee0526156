package app.dialog;

/**
 * Defaults: confirm button, cancel button and message on, title off.
 */
public final class DialogConfig {
    public ResultListener callback;
    public String message;
    public String buttonText;
    public String title;
    public boolean showConfirmButton = true;
    public boolean showCancelButton = true;
    public boolean showTitle = false;
    public boolean showMessage = true;
}
