/* Stand-in for the Alipay APSecurity SDK (not on any registry here): only the members the app calls. */
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
