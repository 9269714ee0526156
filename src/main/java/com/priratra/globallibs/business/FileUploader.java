/*
 * Lazily created singleton that uploads a content Uri to OSS object storage under a folder per app
 * and user. The object key is the config's keyPrefix, a slash, the folder
 * "user_storage/<appId>/<uid>/" and the file name with a "-<formatted date>" suffix. The request
 * and the folder and name parts all go to OssStorage.upload, which reports to the given callback.
 */
package com.priratra.globallibs.business;

import android.net.Uri;

import appcontext.AppContextHolder;


import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.priratra.globallibs.file.FileInfo;

import app.filepicker.FileUtils;

import oss.OssStorage;


import app.util.DateFormatter;

public final class FileUploader
{
    public static FileUploader instance;
    public final OssStorage ossClient = new OssStorage();
    public final OssStorage storage = new OssStorage();
    public static FileUploader getInstance()
    {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }
    public final void upload(Uri uri, callbacks.FileCallback uploadcallback)
    {
        FileInfo fileinfo = FileUtils.getFileInfoFromUri(uri);
        int i = AppContextHolder.credential.uid;
        // Example: appId "demo" and uid 42 give the folder "user_storage/demo/42/", so with
        // keyPrefix "p" the key starts "p/user_storage/demo/42/".
        String s = (new StringBuilder("user_storage/")).append(AppContextHolder.appId).append("/").append(i).append("/").toString();
        // ensureConfig runs before config is read on the next line.
        ossClient.ensureConfig();
        // Before the server config has arrived there is no bucket, and the upload fails.
        if (ossClient.config == null) {
            uploadcallback.onFailure(null);
            return;
        }
        // The date suffix keeps repeated uploads of the same file from sharing one key.
        String s1 = fileinfo.withSuffix((new StringBuilder("-")).append(DateFormatter.format()).toString());
        String s2 = ossClient.config.keyPrefix + "/" + s + s1;
        PutObjectRequest putobjectrequest = new PutObjectRequest(ossClient.config.bucket, s2, uri);
        ossClient.upload(putobjectrequest, s, s1, uploadcallback);
    }
}
