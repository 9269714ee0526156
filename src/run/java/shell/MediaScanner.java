package shell;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/** The device's media scanner: the device's folder is scanned into the media store (MediaFiles), each path reported scanned. */
@Implements(MediaScannerConnection.class)
public class MediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        MediaFiles.scan();
        for (String path : paths) {
            File file = new File(path);
            if (callback != null) {
                callback.onScanCompleted(path, file.isFile() ? MediaFiles.uri(file) : null);
            }
        }
    }
}
