/*
 * Fragment base that registers ProgressListeners on the EventBus through addListener, records them
 * by event id, and unregisters and forgets all of them in onDestroyView.
 */
package com.priratra.globallibs.base;

import androidx.fragment.app.Fragment;

import event.EventBus;
import event.ProgressListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BaseFragment extends Fragment {
    public final HashMap listeners = new HashMap();

    public final void addListener(Integer eventId, ProgressListener listener) {
        EventBus.getInstance().register(eventId, listener);
        // Unlike BaseActivity there is no duplicate or lifecycle check; a repeated id replaces the
        // stored listener.
        this.listeners.put(eventId, listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Set entrySet = this.listeners.entrySet();
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            EventBus.getInstance().unregister((Integer) entry.getKey(), (ProgressListener) entry.getValue());
        }
        this.listeners.clear();
    }
}
