/* STAND-IN (not the real Aliyun OSS SDK): only the members this app calls. */
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
