/*
 * Product SKU fields read leniently from JSON, where missing keys give 0, NaN or an empty string.
 * A null object leaves every field at its default.
 */
package app.model;

import org.json.JSONObject;

public final class SkuInfo {
    public int id;
    public String title;
    public int ownDay;
    public float realPrice;

    public SkuInfo(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }

        id = jsonObj.optInt("id");
        int type = jsonObj.optInt("type");
        title = jsonObj.optString("title");
        ownDay = jsonObj.optInt("ownday");
        double price = jsonObj.optDouble("price");
        // A missing "realprice" yields NaN, not 0.
        realPrice = (float) jsonObj.optDouble("realprice");
        int coupon = jsonObj.optInt("coupon");
        int points = jsonObj.optInt("points");
        String punit = jsonObj.optString("punit");
    }
}
