package app.ui.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONArray;

/**
 * Customer service state (ResultCallback kind 8): uiState gets the reply's "hot" issue array,
 * events the reason of a failed load.
 */
public final class CustomerServiceViewModel extends ViewModel {
    public final MutableLiveData<JSONArray> uiState = new MutableLiveData<>();
    public final MutableLiveData<Object> events = new MutableLiveData<>();
}
