package wechat;

import callback.ResultHandler;

/**
 * A WeChat request waiting for its reply in WXEntryActivity / WXPayEntryActivity.
 */
public class WxPending {
    public final int type;
    public ResultHandler handler;

    public WxPending(ResultHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    /** The request ended with WeChat error code errCode. */
    public void onFailure(int errCode) {
        if (handler != null) {
            handler.onError("errcode=" + errCode);
        }
    }
}
