/*
 * Plain public fields holding the reply to a device data report; callers read and fill them
 * directly, with no accessors or checks.
 */
package rpc.model;

/** Result of a device data report (DocumentHub.reportData). */
public final class ReportResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String empty;
    public String drmSwitch1;
    public String drmSwitch2;
    public String apseDegrade;
}
