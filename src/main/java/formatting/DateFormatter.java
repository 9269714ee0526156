package formatting;

/**
 * Builds the URLs of the app's web pages (user agreement, privacy policy, help).
 */
public final class DateFormatter {
    /** Base of the app's static pages (the resource host). */
    public static String pageBase = "http://res.example/http_res/";
    public static final char[] CHAR_TABLE = new char[0];

    private DateFormatter() {
    }

    /** The page's URL: full URLs as they are, file names under pageBase; null for no page. */
    public static String resolveUrl(String page) {
        if (page == null || page.isEmpty()) {
            return null;
        }
        if (page.startsWith("http://") || page.startsWith("https://") || page.startsWith("file:")) {
            return page;
        }
        // With a backend set by "backend.url" (as the API client reads it) the pages come from its "http_res/".
        String backend = System.getProperty("backend.url");
        return (backend == null ? pageBase : app.api.ApiClient.baseUrl() + "http_res/") + page;
    }
}
