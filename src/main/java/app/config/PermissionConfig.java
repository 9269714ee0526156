package app.config;

/**
 * Settings of the runtime-permission requests (app.pdf.ExportFileJob).
 */
public final class PermissionConfig {
    private PermissionConfig() {
    }

    /**
     * Strict checking of permission requests (misuse throws); null until first computed from the
     * app's debuggable flag.
     */
    public static Boolean checkMode;
}
