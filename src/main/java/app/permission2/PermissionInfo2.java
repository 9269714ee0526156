/*
 * Pairs a permission title with explanatory lines for display, with three shared instances for the
 * camera, device information and storage permissions. The descriptions array is kept as passed,
 * not copied.
 */
package app.permission2;

public final class PermissionInfo2 {
    public static final PermissionInfo2 CAMERA_PERMISSION = new PermissionInfo2("相机权限", new String[]{"用于拍摄图片或者文档，便于提供拍照服务的目的"});
    /**
     * This entry holds three numbered description lines; the camera and storage entries hold one
     * each.
     */
    public static final PermissionInfo2 DEVICE_INFO_PERMISSION = new PermissionInfo2("手机设备信息：（包含：IMEI/IMSI/设备Mac地址/IP地址/地理位置等等）", new String[]{"1、 用户手机应用异常信息上传bug和数据统计分析，用来改进产品功能和用户体验", "2、 收集设备识别码保障账号的唯一性、网络正常访问和应用数据安全。", "3、 手机设备Mac地址等设备信息用于帮助我们分析APP在不同终端的表现，用于适配更多不同终端设备。"});
    public static final PermissionInfo2 STORAGE_PERMISSION = new PermissionInfo2("存储权限", new String[]{"用于读取/修改/删除/保存/上传/下载图片、文件等信息，以便于选取照片或者文件进行导入、存储目的"});
    public final String[] descriptions;
    public final String title;

    public PermissionInfo2(String title, String[] descriptions) {
        this.title = title;
        this.descriptions = descriptions;
    }
}
