/*
 * Loads the SKU list and reports progress through skuListResult: 0 when a load starts, then 1 on
 * success or 2 on failure. Both of those are set by ResultCallback type 1, which also notifies the
 * optional ConsentCallback.
 */
package app.flow;

import androidx.lifecycle.MutableLiveData;

import callbacks.ConsentCallback;
import config.AppConfig;
import app.excel.flow.ResponseHandler;
import java.util.Arrays;

import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.SkuManager;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class SkuListLoader {

    public static final MutableLiveData skuListResult = new MutableLiveData();

    // Uses the cached SKU list when present, otherwise requests it from the server.
    public static void loadSkuList(ConsentCallback onResult) {
        // Uses setValue rather than postValue, so this method must be called on the main thread.
        skuListResult.setValue(0);
        SkuManager skuCache = SkuManager.getInstance();
        int[] skuIds = AppConfig.skuIds;
        ResultCallback resultCallback = new ResultCallback(1, onResult);
        ArrayList skuList = skuCache.skuList;
        if (skuList != null && skuList.size() > 0) {
            resultCallback.onSuccess(Boolean.TRUE);
        } else {
            BusinessApi businessApi = BusinessApi.getInstance();
            ResponseHandler responseHandler = new ResponseHandler(skuCache, resultCallback, 4);
            businessApi.getClass();
            // Joins the ids into a comma list: [3, 7] prints as [3, 7] and, once brackets and
            // spaces are removed, becomes 3,7. An empty array gives an empty string.
            String skuIdList = Arrays.toString(skuIds).replaceAll("[\\[\\] ]", "");
            HashMap<String, String> map = new HashMap<>();
            map.put("psize", "100");
            map.put("skuids", skuIdList);
            businessApi.api.request(responseHandler, "/user/ListSku2", map);
        }
    }
}
