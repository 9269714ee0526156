package app.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import app.context.AppContextHolder;
import app.convert.ResultCallback;
import app.download.Downloader;

import com.priratra.globallibs.business.FileUploader;
import com.priratra.globallibs.file.FileInfo;

import java.io.File;
import java.util.concurrent.CancellationException;

import certificates.c0_2;

public abstract class FileUtils {

    public static final FileUploader businessManager = FileUploader.getInstance();

    /**
     * Web URLs are returned as they are. Anything else is uploaded, and the caller resumes from
     * the upload callback.
     */
    public static Object resolveUrl(Uri inputUri, u9.e_2 continuation) {
        String url = inputUri.toString();
        if (Patterns.WEB_URL.matcher(url).matches()) {
            return url;
        }
        u9.k_2 safeContinuation = new u9.k_2(g3.d_2.q(continuation));
        ResultCallback resultCallback = new ResultCallback(safeContinuation);
        businessManager.upload(inputUri, resultCallback);
        return safeContinuation.a();
    }

    public static FileInfo getFileInfo(String path) {
        FileInfo result = app.filepicker.FileUtils.getFileInfoFromPath(path);
        return result;
    }

    /**
     * A null url cancels the caller. The extension comes from the url. A null or empty name is
     * replaced by the current time in milliseconds, so "report" with "pdf" gives report.pdf in the
     * cache dir.
     */
    public static Object downloadToCache(String url, String fileName, u9.e_2 continuation) {
        if (url == null) {
            throw new CancellationException();
        }
        String fileExtension = getFileInfo(url).fileExt;
        boolean generateNewFileName = fileName == null || fileName.length() == 0;
        String fullFileName = generateNewFileName
            ? app.filepicker.FileUtils.getCacheDirPath(System.currentTimeMillis() + "." + fileExtension)
            : app.filepicker.FileUtils.getCacheDirPath(fileName + "." + fileExtension);
        u9.k_2 safeContinuation = new u9.k_2(g3.d_2.q(continuation));
        // Mode 0 resumes with the path and sends no media scan.
        ScanContinuation fileCallback = new ScanContinuation(safeContinuation, fullFileName, 0);
        c0_2 httpClient = Downloader.client;
        Downloader.download(url, new File(fullFileName), fileCallback);
        return safeContinuation.a();
    }

    /**
     * Copies the file to the download path and broadcasts a media scan only when the copy
     * succeeds. A null fileUri makes new File(null) throw NullPointerException.
     */
    public static boolean scanFileInfo(FileInfo fileInfo) {
        String targetPath = app.filepicker.FileUtils.getDownloadFilePath(fileInfo, null);
        Uri fileUri = fileInfo.fileUri;
        String absolutePath = (fileUri != null ? fileUri.getPath() : null);
        File sourceFile = new File(absolutePath);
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
