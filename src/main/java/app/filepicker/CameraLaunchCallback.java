/*
 * Acts on a permission result by opening the system image-capture activity, which writes its photo
 * to a new file exposed through the FileProvider. On denial the callback gets null at once. On
 * grant the callback and the photo Uri are stored on the FilePicker, whose onActivityResult later
 * reads them under request code 11005. The two branches differ only in the front-camera extras
 * added for a non-zero mode.
 */
package app.filepicker;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.request.PendingRequest;

import config.AppConfig;

public final class CameraLaunchCallback implements PendingRequest {
    public final FilePicker picker;
    public final FileListCallback callback;
    public final AppCompatActivity activity;
    public final String extension;
    public final int mode;

    public CameraLaunchCallback(FilePicker filePicker, FileListCallback callback, AppCompatActivity hostActivity, String extension, int mode) {
        this.mode = mode;
        this.picker = filePicker;
        this.callback = callback;
        this.activity = hostActivity;
        this.extension = extension;
    }

    // mode 为 0 时使用默认相机，否则请求前置摄像头
    @Override
    public final void onPermissionResult(boolean granted) {
        int mode = this.mode;
        String extension = this.extension;
        FileListCallback callback = this.callback;
        FilePicker picker = this.picker;
        AppCompatActivity activity = this.activity;
        switch (mode) {
            case 0:
                if (!granted) {
                    // getClass() has no effect beyond throwing a NullPointerException when picker
                    // is null.
                    picker.getClass();
                    callback.onFilesSelected(null);
                    return;
                }
                // Stored before launch so that the result routed through
                // FilePicker.onActivityResult reaches this callback.
                picker.callback = callback;
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Cleared first so a failed file creation leaves null and not an earlier shot's
                // Uri; the intent is then still launched, just without an output extra.
                picker.cameraUri = null;
                try {
                    Uri photoUri = FileProvider.getUriForFile(activity, AppConfig.authority(), FilePicker.createImageFile(activity, extension));
                    picker.cameraUri = photoUri;
                    intent.putExtra("output", photoUri);
                } catch (Exception e) {
                    AppConfig.logError(e);
                }
                // 11005 is the request code FilePicker.onActivityResult treats as a camera result,
                // reading cameraUri and not the returned intent.
                activity.startActivityForResult(intent, 11005);
                return;
            default:
                if (!granted) {
                    picker.getClass();
                    callback.onFilesSelected(null);
                    return;
                }
                picker.callback = callback;
                Intent frontIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                picker.cameraUri = null;
                try {
                    Uri frontPhotoUri = FileProvider.getUriForFile(activity, AppConfig.authority(), FilePicker.createImageFile(activity, extension));
                    picker.cameraUri = frontPhotoUri;
                    frontIntent.putExtra("output", frontPhotoUri);
                    // Three front-facing hints are set under different keys; these extras are the
                    // only difference from the mode 0 branch.
                    frontIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    frontIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                    frontIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                } catch (Exception e) {
                    AppConfig.logError(e);
                }
                activity.startActivityForResult(frontIntent, 11005);
        }
    }
}
