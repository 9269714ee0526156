package sdkinfo;

/** The uses-sdk entry of the manifest. */
public final class UsesSdkEntry {
    public int minSdkVersion;
}
