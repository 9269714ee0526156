/* STAND-IN (not the real Aliyun OSS SDK): only the members this app calls. */
package com.alibaba.sdk.android.oss.common.auth;

/** Signs each request itself: signContent returns the Authorization header value for the given string to sign. */
public abstract class OSSCustomSignerCredentialProvider implements OSSCredentialProvider {
    public abstract String signContent(String content);
}
