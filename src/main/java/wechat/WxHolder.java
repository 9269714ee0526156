package wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat API (made in AccountManager.initSdk when AppConfig.weChatOptions is set) and the
 * requests waiting for WeChat's reply.
 */
public final class WxHolder {
    public static IWXAPI api;
    public static String appId;
    /** Login waiting for WXEntryActivity. */
    public static WxPending authPending;
    /** Payment waiting for WXPayEntryActivity. */
    public static WxPending payPending;

    private WxHolder() {
    }
}
