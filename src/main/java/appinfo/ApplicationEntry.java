package appinfo;

/** The application entry of the manifest. */
public final class ApplicationEntry {
    public String name;
    public boolean requestLegacyExternalStorage;
}
