package com.priratra.globallibs.base;

import androidx.lifecycle.a1_2;

import events.EventBus;
import events.ProgressListener;

import java.util.HashMap;
import java.util.Map;

public class CallbackCacheViewModel extends a1_2 {
    public HashMap<Integer, ProgressListener> callbacks = new HashMap<>();

    @Override
    public void b() {
        for (Map.Entry<Integer, ProgressListener> entry : callbacks.entrySet()) {
            EventBus.getInstance().removeListener(entry.getKey(), entry.getValue());
        }
        callbacks.clear();
        callbacks = null;
    }
}
