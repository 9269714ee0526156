/*
 * Routes int-keyed events from any thread to listeners on the main thread. post queues a Message
 * on a main-looper Handler. dispatch then copies that id's listener list under the lock and calls
 * each listener with a FilePickerHost. register, unregister and removeEvent change the shared
 * SparseArray under the same lock, so listeners can come and go while events are queued.
 */
package event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide event bus keyed by int ids (100 config ready, 101 logged in, 102 logged out, 103 member info,
 * 105 credential rejected, ...). Events are delivered on the main thread, in registration order.
 */
public final class EventBus {
    /**
     * Being volatile lets the double-checked creation in getInstance hand other threads a fully
     * built bus.
     */
    private static volatile EventBus instance;
    /** id -> listeners; lock on it when changing. */
    public final SparseArray<List<ProgressListener>> listeners = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), this::dispatch);

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void register(int id, ProgressListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            List<ProgressListener> list = listeners.get(id);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(id, list);
            }
            // A listener already registered for this id is not added again, so it gets each event
            // once.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregister(int id, ProgressListener listener) {
        synchronized (listeners) {
            List<ProgressListener> list = listeners.get(id);
            if (list != null) {
                list.remove(listener);
                // An emptied list is deleted, so dispatch finds no entry for the id.
                if (list.isEmpty()) {
                    listeners.delete(id);
                }
            }
        }
    }

    /** Drops every listener of the event. */
    public void removeEvent(int id) {
        synchronized (listeners) {
            listeners.delete(id);
        }
    }

    public void post(int id) {
        post(id, null);
    }

    public void post(int id, Object payload) {
        handler.sendMessage(handler.obtainMessage(id, payload));
    }

    private boolean dispatch(Message msg) {
        List<ProgressListener> copy;
        synchronized (listeners) {
            List<ProgressListener> list = listeners.get(msg.what);
            if (list == null || list.isEmpty()) {
                return true;
            }
            // Listeners run on a copy taken outside the lock, so one that registers or unregisters
            // during onAction does not change the list being iterated.
            copy = new ArrayList<>(list);
        }
        // Message.obtain(msg) copies the message because the Looper recycles the original once
        // dispatch returns.
        FilePickerHost event = new FilePickerHost(Message.obtain(msg));
        for (ProgressListener listener : copy) {
            listener.onAction(event);
        }
        return true;
    }
}
