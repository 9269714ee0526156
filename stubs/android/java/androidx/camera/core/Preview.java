/* Stand-in for CameraX (androidx.camera, not served): only the members the project calls. There is no camera: ImageCapture.takePicture writes the picture named by the system property "camera.picture" (a file the run provides), or a plain white JPEG when none is set. */
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
