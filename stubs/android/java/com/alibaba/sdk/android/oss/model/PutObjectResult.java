/* STAND-IN (not the real Aliyun OSS SDK): only the members this app calls. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {
    private String eTag;

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
