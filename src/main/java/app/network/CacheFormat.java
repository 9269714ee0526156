/*
 * Lists two cache file formats, each carrying the file extension that toString returns unchanged.
 */
package app.network;

public enum CacheFormat {
    JSON(".json"),
    ZIP(".zip");

    CacheFormat(String extension) {
        this.extension = extension;
    }

    public final String extension;

    @Override
    public final String toString() {
        return extension;
    }
}
