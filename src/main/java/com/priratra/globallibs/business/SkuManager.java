package com.priratra.globallibs.business;

import java.util.ArrayList;

import app.model.SkuInfo;

/**
 * The SKU list of /user/ListSku2 (filled by SkuListLoader's reply), looked up by SKU id.
 * SkuCache and SkuRepository are other names of this one class.
 */
public final class SkuManager {
    private static SkuManager instance;

    /** SkuInfo entries; null or empty until the list has been loaded. */
    public ArrayList skuList;

    public static synchronized SkuManager getInstance() {
        if (instance == null) {
            instance = new SkuManager();
        }
        return instance;
    }

    /** The SKU with this id, or null when it is not (yet) in the list. */
    public SkuInfo getSku(int skuId) {
        ArrayList list = this.skuList;
        if (list != null) {
            for (Object item : list) {
                if (item instanceof SkuInfo && ((SkuInfo) item).id == skuId) {
                    return (SkuInfo) item;
                }
            }
        }
        return null;
    }

    public SkuInfo getSkuInfo(int skuId) {
        return getSku(skuId);
    }
}
