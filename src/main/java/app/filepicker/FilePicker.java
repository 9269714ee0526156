/*
 * Starts the system document picker, or via CameraLaunchCallback the camera, and turns the
 * activity result into a list of FileInfo for the stored callback. The callback and cameraUri
 * fields are the state shared between launching and onActivityResult, so the host activity must
 * forward its results here. Request codes 11002 for documents, 11005 for the camera, and 11007 are
 * handled. Results from 11005 and 11007 are recompressed before delivery.
 */
package app.filepicker;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.priratra.globallibs.file.FileInfo;

import androidx.appcompat.app.AppCompatActivity;

import imaging.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 文件选择器类，支持文档选择与相机拍照
 */

public final class FilePicker {
    public FileListCallback callback;

    public Uri cameraUri;

    //生成拍照输出文件
    public static File createImageFile(AppCompatActivity activity, String tail) throws IOException {
        // 创建图片文件名
        String prefix = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        // getExternalFilesDir may return null, and createTempFile then falls back to the default
        // temporary directory.
        File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts random characters between prefix and suffix, so two shots in the
        // same second still get distinct files.
        return File.createTempFile(prefix, "." + tail, externalFilesDir);
    }

    //选择完成或相机拍完照后
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ArrayList files;
        ArrayList results;
        // Other request codes belong to other components and leave the callback untouched.
        if (requestCode != 11002 && requestCode != 11007 && requestCode != 11005) {
            return;
        }
        FileListCallback listener = this.callback;
        // Without a stored callback the result is dropped and nobody is notified.
        if (listener != null) {
            // -1 is Activity.RESULT_OK; any other result code, such as a cancel, delivers null.
            if (resultCode == -1) {
                ArrayList picked = new ArrayList();
                // A camera result carries no data Uri; the file is the one recorded in cameraUri
                // before launching.
                if (requestCode == 11005) {
                    files = new ArrayList();
                    files.add(FileUtils.getFileInfoFromUri(this.cameraUri));
                } else {
                    if (intent != null) {
                        ClipData clip = intent.getClipData();
                        if (clip != null) {//多选
                            for (int index = 0; index < clip.getItemCount(); index++) {
                                picked.add(FileUtils.getFileInfoFromUri(clip.getItemAt(index).getUri()));
                            }
                        } else {//单选
                            Uri data = intent.getData();
                            if (data != null) {
                                picked.add(FileUtils.getFileInfoFromUri(data));
                            } else {
                                // An intent with neither clip data nor a data Uri counts as no
                                // selection and ends in a null delivery.
                                picked = null;
                            }
                        }
                    } else {
                        picked = null;
                    }
                    files = picked;
                }
                if (files != null) {
                    // Each picture is recompressed, and the returned Uri is read again, so the
                    // delivered FileInfo describes the compressed file and not the original.
                    if (requestCode == 11007 || requestCode == 11005) {
                        results = new ArrayList(files.size());
                        for (int index = 0; index < files.size(); index++) {
                            FileInfo info = (FileInfo) files.get(index);
                            // 图片压缩参数
                            RangeRecord rangeRecord = new RangeRecord(0);
                            rangeRecord.maxSide = 2400;
                            rangeRecord.quality = 85;
                            results.add(FileUtils.getFileInfoFromUri(ImageCompressor.compress(info.fileUri, info, rangeRecord)));
                        }
                    } else {
                        // Document picks from 11002 are delivered unchanged.
                        results = files;
                    }
                    this.callback.onFilesSelected(results);
                    return;
                }
                this.callback.onFilesSelected(null);
                return;
            }
            listener.onFilesSelected(null);
        }
    }

    //选择文件(包含文档、图片、视频、音频等)
    public final void pickDocuments(AppCompatActivity activity, String[] mimeTypes, FileListCallback callback) {
        // A later pick overwrites this, so only the most recent caller receives a result.
        this.callback = callback;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // The broad type is narrowed by the MIME_TYPES extra to the given list.
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        //启动自带的文档选择器
        activity.startActivityForResult(intent, 11002);
    }
}
