/*
 * Holds the storage history list for the UI. Construction immediately requests
 * /storage/HistoryAll, and ResultCallback type 0 either parses the reply into HistoryRecord items
 * or posts an empty list on failure.
 */
package app.flow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.business.HistoryCache;

import java.util.ArrayList;

public final class HistoryViewModel extends ViewModel {

    /**
     * Starts as an empty list, so it already has a value before the request returns.
     */
    public final MutableLiveData historyItems = new MutableLiveData(new ArrayList());

    public final MutableLiveData keyword = new MutableLiveData("");

    public HistoryViewModel() {
        loadHistory();
    }

    public final void loadHistory() {
        HistoryCache historyCache = HistoryCache.getInstance();
        ResultCallback resultCallback = new ResultCallback(0, this);
        historyCache.getClass();
        BusinessApi.getInstance().api.request(resultCallback, "/storage/HistoryAll", null);
    }
}
