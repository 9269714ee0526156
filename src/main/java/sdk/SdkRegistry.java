package sdk;

/**
 * Which third-party SDKs have been started, and the editor's base URL.
 */
public final class SdkRegistry {
    public static boolean umengInited;
    public static SdkRegistry sdkManager;
    public static SdkRegistry memberManager;
    /** Base URL of the document editor pages: the backend ("backend.url", default the app's own host). */
    public static String editorBaseUrl = System.getProperty("backend.url", "https://api.example/");

    public static SdkRegistry get() {
        if (sdkManager == null) {
            sdkManager = new SdkRegistry();
        }
        return sdkManager;
    }
}
