package rpc;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/** The device-report services (Alipay APSecurity) and the last report result; none are set in this app. */
public final class RpcClient {
    public static volatile DataReportResult lastReportResult;
    public DataReportService dataReportService;
    public BugTrackMessageService bugTrackService;
}
