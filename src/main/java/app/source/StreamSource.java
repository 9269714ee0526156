/*
 * Supplies an InputStream on demand through its single openStream method.
 */
package app.source;

import java.io.InputStream;

public interface StreamSource {
    InputStream openStream();
}
