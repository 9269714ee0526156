/*
 * Keeps EventBus listeners keyed by event id for the life of a ViewModel and unregisters each of
 * them when the ViewModel is cleared.
 */
package com.priratra.globallibs.base;

import androidx.lifecycle.ViewModel;

import event.EventBus;
import event.ProgressListener;

import java.util.HashMap;
import java.util.Map;

public class CallbackCacheViewModel extends ViewModel {
    public HashMap<Integer, ProgressListener> callbacks = new HashMap<>();

    @Override
    protected void onCleared() {
        for (Map.Entry<Integer, ProgressListener> entry : callbacks.entrySet()) {
            EventBus.getInstance().unregister(entry.getKey(), entry.getValue());
        }
        callbacks.clear();
        // The field is null after this, so nothing may read callbacks once onCleared has run.
        callbacks = null;
    }
}
