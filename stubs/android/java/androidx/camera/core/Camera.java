/* Stand-in for CameraX (androidx.camera, not served): only the members the project calls. There is no camera: ImageCapture.takePicture writes the picture named by the system property "camera.picture" (a file the run provides), or a plain white JPEG when none is set. */
package androidx.camera.core;

public interface Camera {
}
