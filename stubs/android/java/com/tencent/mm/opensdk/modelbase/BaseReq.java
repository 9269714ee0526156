/* WeChat OpenSDK STAND-IN (not the real SDK): only the members this app calls, for builds and tests without the vendor SDK. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
