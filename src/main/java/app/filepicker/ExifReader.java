/*
 * Builds an ExifInterface from an input stream and lets any IOException from the constructor reach
 * the caller.
 */
package app.filepicker;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public abstract class ExifReader {
    public static ExifInterface readExif(InputStream in) throws IOException {
        return new ExifInterface(in);
    }

}
