/*
 * Turns callback-based upload, download and copy helpers into suspend-style calls. resolveUrl and
 * downloadToCache each wrap the caller's continuation in a SafeContinuation and hand a callback
 * that resumes it to the uploader or the Downloader. They then return getOrThrow(), which gives
 * COROUTINE_SUSPENDED until the callback fires, or the value if it has already fired. scanFileInfo
 * copies a picked file to its download path and asks the media scanner to index the copy.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import appcontext.AppContextHolder;
import app.convert.ResultCallback;
import app.download.Downloader;

import com.priratra.globallibs.business.FileUploader;
import com.priratra.globallibs.file.FileInfo;

import java.io.File;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import okhttp3.OkHttpClient;

public abstract class FileUtils {

    /**
     * The single uploader shared by every resolveUrl call.
     */
    public static final FileUploader businessManager = FileUploader.getInstance();

    public static Object resolveUrl(Uri inputUri, Continuation continuation) {
        String url = inputUri.toString();
        // A string that already matches the web URL pattern is returned as is, without suspending.
        // Anything else is uploaded, and the result arrives through ResultCallback.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            return url;
        }
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        ResultCallback resultCallback = new ResultCallback(safeContinuation);
        businessManager.upload(inputUri, resultCallback);
        return safeContinuation.getOrThrow();
    }

    public static FileInfo getFileInfo(String path) {
        FileInfo result = app.filepicker.FileUtils.getFileInfoFromPath(path);
        return result;
    }

    public static Object downloadToCache(String url, String fileName, Continuation continuation) {
        // A null url ends the caller with a CancellationException instead of a result.
        if (url == null) {
            throw new CancellationException();
        }
        String fileExtension = getFileInfo(url).fileExt;
        // If getFileInfo reports the extension pdf, then fileName "a/b" gives the cache path for
        // "a_b.pdf", while a null or empty name uses the current epoch millis followed by ".pdf".
        boolean generateNewFileName = fileName == null || fileName.length() == 0;
        String fullFileName = generateNewFileName
            ? app.filepicker.FileUtils.getCacheDirPath(System.currentTimeMillis() + "." + fileExtension)
            : app.filepicker.FileUtils.getCacheDirPath(fileName.replace('/', '_') + "." + fileExtension);
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        // Mode 0 makes ScanContinuation resume with fullFileName on success and with a
        // CancellationException failure on error, without a media scan.
        ScanContinuation fileCallback = new ScanContinuation(safeContinuation, fullFileName, 0);
        OkHttpClient httpClient = Downloader.client;
        Downloader.download(url, new File(fullFileName), fileCallback);
        return safeContinuation.getOrThrow();
    }

    public static boolean scanFileInfo(FileInfo fileInfo) {
        String targetPath = app.filepicker.FileUtils.getDownloadFilePath(fileInfo, null);
        Uri fileUri = fileInfo.fileUri;
        String absolutePath = (fileUri != null ? fileUri.getPath() : null);
        File sourceFile = new File(absolutePath);
        // Only a successful copy sends the MEDIA_SCANNER_SCAN_FILE broadcast for the new file. The
        // copy result is returned either way.
        boolean copyResult = app.filepicker.FileUtils.copyFile(sourceFile, targetPath);
        if (copyResult) {
            File targetFile = new File(targetPath);
            Uri scanUri = Uri.fromFile(targetFile);
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scanUri);
            AppContextHolder.context.sendBroadcast(scanIntent);
        }
        return copyResult;
    }

}
