/* STAND-IN (not the real Aliyun OSS SDK): only the members this app calls. */
package com.alibaba.sdk.android.oss.model;

import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class PutObjectRequest extends OSSRequest {
    private String bucketName;
    private String objectKey;
    private String uploadFilePath;
    private byte[] uploadData;
    private Uri uploadUri;
    private OSSProgressCallback<PutObjectRequest> progressCallback;

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public PutObjectRequest(String bucketName, String objectKey, byte[] uploadData) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadData = uploadData;
    }

    public PutObjectRequest(String bucketName, String objectKey, Uri uploadUri) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadUri = uploadUri;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public byte[] getUploadData() {
        return uploadData;
    }

    public Uri getUploadUri() {
        return uploadUri;
    }

    public OSSProgressCallback<PutObjectRequest> getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(OSSProgressCallback<PutObjectRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
