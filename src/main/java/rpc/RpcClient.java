package rpc;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;

/** The device-report services (Alipay APSecurity); neither is set in this app. */
public final class RpcClient {
    public DataReportService dataReportService;
    public BugTrackMessageService bugTrackService;
}
