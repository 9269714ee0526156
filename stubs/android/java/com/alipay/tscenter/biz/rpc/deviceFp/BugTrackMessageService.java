/* Stand-in for the Alipay APSecurity SDK (not on any registry here): only the members the app calls. */
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String content);
}
