/* WeChat OpenSDK STAND-IN (not the real SDK): only the members this app calls, for builds and tests without the vendor SDK. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String returnKey;
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
