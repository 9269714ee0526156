package app.dialog;

/**
 * Defaults: icon, close and confirm flags on, cancel flag off.
 */
public final class DialogConfig {
    public ResultListener callback;
    public String message;
    public String buttonText;
    public String title;
    public boolean showIcon = true;
    public boolean showClose = true;
    public boolean showCancel = false;
    public boolean showConfirm = true;
}
