/*
 * Base for camera event listeners; every callback is empty, so subclasses override only the events
 * they need.
 */
package camera.core;

import androidx.appcompat.widget.c0_2;

import app.network.MultiTypeDelegate;

/**
 * Camera callbacks with empty default implementations.
 */
public abstract class CameraEventHandler {

    public void onConfigured(c0_2 cameraInfo) {
    }

    public void onClosed() {
    }

    public void onError(MultiTypeDelegate error) {
    }
}
