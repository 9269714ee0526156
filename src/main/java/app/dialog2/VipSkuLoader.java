package app.dialog2;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.SkuInfo;
import callbacks.FileCallback;
import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.SkuManager;
import config.AppConfig;

/**
 * Loads VipDialog's plans (AppConfig.skuIds) and RetentionDialog's SKU 298 from /user/ListSku2 into
 * SkuManager (the role of app.flow.SkuListLoader). skuListResult: 0 loading, 1 loaded, 2 failed.
 */
public final class VipSkuLoader {
    public static final MutableLiveData<Integer> skuListResult = new MutableLiveData<>();

    /** Answers onSuccess(TRUE) when the list is there (cached or loaded), else onSuccess(FALSE). */
    public static void loadSkuList(final FileCallback onResult) {
        skuListResult.setValue(0);
        ArrayList cached = SkuManager.getInstance().skuList;
        // A list loaded by the guide (app.flow.SkuListLoader) lacks the retention SKU: load again then.
        if (cached != null && cached.size() > 0 && SkuManager.getInstance().getSkuInfo(RetentionDialog.SKU_ID) != null) {
            skuListResult.setValue(1);
            onResult.onSuccess(Boolean.TRUE);
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int id : AppConfig.skuIds) ids.append(id).append(',');
        ids.append(RetentionDialog.SKU_ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("psize", "100");
        map.put("skuids", ids.toString());
        BusinessApi.getInstance().api.request(new FileCallback() {
            @Override
            public void onSuccess(Object value) {
                JSONArray list = ((JSONObject) value).optJSONArray("list");
                ArrayList skus = new ArrayList();
                for (int i = 0; list != null && i < list.length(); i++) {
                    skus.add(new SkuInfo(list.optJSONObject(i)));
                }
                SkuManager.getInstance().skuList = skus;
                skuListResult.postValue(1);
                onResult.onSuccess(Boolean.TRUE);
            }

            @Override
            public void onFailure(Object reason) {
                skuListResult.postValue(2);
                onResult.onSuccess(Boolean.FALSE);
            }
        }, "/user/ListSku2", map);
    }
}
