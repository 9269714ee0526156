package app.filepicker;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.priratra.globallibs.file.FileInfo;

import java.io.File;
import java.util.ArrayList;

import app.dialog.LoadingDialog;
import imaging.ImageCompressor;

/**
 * Worker of ResultCallbackListener (the media-list case of camera.core.DispatchRunnable): turns
 * the gallery picks into compressed images (longest side 2400, quality 85) and hands their
 * FileInfo list to the callback on the main thread, after hiding the loading dialog.
 */
public final class PickedMediaTask implements Runnable {
    public final ArrayList mediaList;
    public final FileListCallback callback;

    public PickedMediaTask(ArrayList mediaList, FileListCallback callback) {
        this.mediaList = mediaList;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList<FileInfo> files = new ArrayList<>();
        for (Object item : mediaList) {
            String path = ((LocalMedia) item).getPath();
            // Below API 29 the media path is a file path; from 29 it is a Uri string.
            Uri uri = Build.VERSION.SDK_INT < 29 ? Uri.fromFile(new File(path)) : Uri.parse(path);
            FileInfo info = FileUtils.getFileInfo(uri);
            RangeRecord options = new RangeRecord(0);
            options.maxSide = 2400;
            options.quality = 85;
            files.add(FileUtils.getFileInfo(ImageCompressor.compress(info.fileUri, info, options)));
        }
        LoadingDialog.dismissLater();
        new Handler(Looper.getMainLooper()).post(() -> callback.onFiles(files));
    }
}
