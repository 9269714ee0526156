/*
 * Parses a user account from JSON, including a nested member object and its SKU, and formats the
 * VIP expiry for display. Most keys use opt reads, so missing ones give 0 or an empty string.
 * Several keys (olduser, isrich, rateus, createtime and the flag keys) are read into locals and
 * dropped. Any exception is logged, and fields after the failing read stay unset.
 */
package app.model;

import java.util.Date;

import org.json.JSONObject;

public final class UserInfo {

    public int id;
    public String nickname;
    public String headUrl;

    /**
     * If jsonObj is null, the first read throws, the exception is logged, and these defaults
     * remain.
     */
    public String phone = "";
    public String wxUnionId = "";
    public int visitor = 0;

    /**
     * Held in Unix seconds, as getVipExpireText compares it with seconds and multiplies by 1000 to
     * format it.
     */
    public int vipExpireTime;//vip过期时间

    public MemberInfo memberInfo;
    public SkuInfo skuInfo;

    public String editor;
    public String remark;
    public int region;
    /** Storage region of the account (99 = the alternative bucket); the server does not send it, so 0. */
    public int storageType;

    public UserInfo(JSONObject jsonObj) {
        try {
            id = jsonObj.optInt("id");
            nickname = jsonObj.optString("nickname");
            headUrl = jsonObj.optString("headurl");
            phone = jsonObj.optString("phone");
            wxUnionId = jsonObj.optString("wxunionid");
            visitor = jsonObj.optInt("visitor");
            int olduser = jsonObj.optInt("olduser");
            int isrich = jsonObj.optInt("isrich");
            int rateus = jsonObj.optInt("rateus");
            vipExpireTime = jsonObj.optInt("vipexpiretime");
            int createtime = jsonObj.optInt("createtime");
            region = jsonObj.optInt("region");

            JSONObject memberObj = jsonObj.optJSONObject("memberinfo");
            if (memberObj != null) {
                memberInfo = new MemberInfo(memberObj);
                // The "skuinfo" key is read inside "memberinfo", not at the top level, and only
                // when "memberinfo" exists.
                if (memberObj.optJSONObject("skuinfo") != null) {
                    skuInfo = new SkuInfo(memberObj.optJSONObject("skuinfo"));
                }
            }
            if (jsonObj.has("visitor_bind_tip")) {
                int visitorbindtip = jsonObj.optInt("visitor_bind_tip");
            }
            if (jsonObj.has("editor")) {
                // The has() guard keeps editor null, rather than "", when the key is absent.
                editor = jsonObj.optString("editor");
            }
            if (jsonObj.has("payleaveattention")) {
                boolean order_have = jsonObj.optBoolean("payleaveattention");
            }
        } catch (Exception e) {
            config.AppConfig.logException(e);
        }
    }

    /**
     * 返回会员名称，包括会员到期时间，或者会员名称
     */
    public String getVipExpireText() {
        // 先用vipExpireTime（使用期限:长期会员约等于5年）加以判断
        long now = new Date().getTime() / 1000;
        // The threshold is 157,680,000 seconds. An expiry ten years ahead returns the permanent
        // label, while one a year ahead is formatted as a date plus the expiry suffix.
        if (vipExpireTime - now > (long) 365 * 5 * 24 * 3600) {
            return "永久会员";
        } else {
            return app.util.DateFormatter.format((long) vipExpireTime * 1000) + "到期";
        }
    }
}
