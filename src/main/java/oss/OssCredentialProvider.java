package oss;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.priratra.globallibs.business.AccountManager;

/**
 * Signs each OSS request through the backend (/user/OSSUploadSign); runs on the upload thread.
 */
public final class OssCredentialProvider extends OSSCustomSignerCredentialProvider {
    public final int kind;
    public final OssStorage storage;

    public OssCredentialProvider(int kind, OssStorage storage) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public String signContent(String content) {
        return AccountManager.fetchOssSign(content).signature;
    }
}
