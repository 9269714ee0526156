package analytics;

import config.AppConfig;

/**
 * Usage statistics of the editor (event name, optional value). The analytics SDK is not part of
 * the build: events go to AppConfig.track.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String event) {
        AppConfig.track(event);
    }

    public static void logEventValue(String event, String value) {
        AppConfig.track(event + "=" + value);
    }

    public static void reportEvent(String event, String value, boolean immediate) {
        AppConfig.track(event + "=" + value);
    }

    public static void trackEvent(String event, String value, boolean immediate) {
        AppConfig.track(event + "=" + value);
    }

    public static void logError(String event, String message) {
        AppConfig.track(event + ": " + message);
    }
}
