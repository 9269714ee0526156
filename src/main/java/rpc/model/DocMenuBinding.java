package rpc.model;

/** Parameters of a device data report (DocumentHub.reportData). */
public final class DocMenuBinding {
    public Object os;
    public Object rpcVersion;
    public Object apdid;
    public Object apdidToken;
    public Object umidToken;
    public Object dynamicKey;
    public Object deviceData;
}
