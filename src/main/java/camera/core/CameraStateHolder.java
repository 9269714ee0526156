/*
 * Pairs the executor and controller used for camera work with a mutable state that starts null;
 * the serial executor is kept as a plain Executor.
 */
package camera.core;

import java.util.concurrent.Executor;

import app.camera.control.DeviceController;
import app.concurrent.SerialExecutor;

public final class CameraStateHolder {

    public final Executor executor;

    public StateEnum state = null;

    public final CameraController controller;

    public CameraStateHolder(SerialExecutor executor, DeviceController deviceController) {
        this.executor = executor;
        this.controller = deviceController;
    }
}
