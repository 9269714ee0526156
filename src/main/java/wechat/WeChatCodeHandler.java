package wechat;

import callback.ResultHandler;
import callbacks.WeChatListener;

/**
 * Pending WeChat login: hands the auth code (or the error) to its listener.
 */
public final class WeChatCodeHandler extends WxPending implements ResultHandler {
    public final WeChatListener listener;

    public WeChatCodeHandler(WeChatListener listener, int type) {
        super(null, type);
        this.listener = listener;
        this.handler = this;
    }

    @Override
    public void onSuccess(String code) {
        listener.onWechatCodeReceived(code);
    }

    @Override
    public void onError(String message) {
        listener.onWechatLoginError(message);
    }
}
