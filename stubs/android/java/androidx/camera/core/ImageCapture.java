/* Stand-in for CameraX (androidx.camera, not served): only the members the project calls. There is no camera: ImageCapture.takePicture writes the picture named by the system property "camera.picture" (a file the run provides), or a plain white JPEG when none is set. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Builds a capture configuration and, on takePicture, writes the whole picture on the calling
 * thread before passing success, or an IOException wrapped as ERROR_FILE_IO, to the callback
 * through the executor. CameraX instead returns at once and captures and saves in the background.
 * This stub also never checks that the use case is bound to a camera, which CameraX requires
 * before a capture.
 */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_FILE_IO = 1;

    /** System property naming the picture a capture writes. */
    public static final String PICTURE_PROPERTY = "camera.picture";

    private final int captureMode;
    private int flashMode;

    ImageCapture(int captureMode, int flashMode) {
        this.captureMode = captureMode;
        this.flashMode = flashMode;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        try {
            writePicture(options.file);
            final OutputFileResults results = new OutputFileResults(Uri.fromFile(options.file));
            executor.execute(() -> callback.onImageSaved(results));
        } catch (IOException e) {
            final ImageCaptureException error = new ImageCaptureException(ERROR_FILE_IO, e.getMessage(), e);
            executor.execute(() -> callback.onError(error));
        }
    }

    private static void writePicture(File target) throws IOException {
        String source = System.getProperty(PICTURE_PROPERTY);
        try (OutputStream out = new FileOutputStream(target)) {
            if (source != null && new File(source).isFile()) {
                try (InputStream in = new FileInputStream(source)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        private int flashMode = FLASH_MODE_OFF;

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(captureMode, flashMode);
        }
    }
}
