package callbacks;

/**
 * Receives the WeChat login result: the auth code, or the error.
 */
public interface WeChatListener {
    void onWechatCodeReceived(Object code);

    void onWechatLoginError(Object msg);
}
