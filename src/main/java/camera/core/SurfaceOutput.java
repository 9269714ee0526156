/*
 * Contract for an output surface: start and close, the Surface with its size, format and rotation,
 * captured-image results, and a listener with its executor.
 */
package camera.core;

import android.view.Surface;

import capture.CapturedImage;

import java.util.concurrent.Executor;

public interface SurfaceOutput {

    void start();

    void close();

    Surface getSurface();

    CapturedImage getSurfaceFuture() throws Exception;

    CapturedImage getTerminationFuture();

    int getRotationDegrees();

    int getWidth();

    int getHeight();

    int getFormat();

    void setListener(SurfaceListener listener, Executor userExecutor);
}
