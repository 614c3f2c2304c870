/*
 * Holds typed listener entries in a copy-on-write list, so notifyListeners iterates a snapshot
 * while entries are removed concurrently. An entry matches only when its Class is identical to the
 * requested one, not a subclass.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {

    public final List<ListenerEntry<?>> listeners = new CopyOnWriteArrayList<ListenerEntry<?>>();

    public void removeListener(ListenerEntry<?> listenerEntry) {
        if (listenerEntry != null) {
            listeners.remove(listenerEntry);
        }
    }

    /**
     * Returns true only if every matching handler accepts and handles the object, and true when
     * none match. && skips handle when canHandle fails, while &= keeps the loop running. A null
     * object is logged and gives false.
     */
    public <T> boolean notifyListeners(Class<T> type, T listener) {
        if (listener == null) {
            Logger4.logWarn(StringDecoder.d(2686), StringDecoder.d(30670));
            return false;
        }

        boolean handled = true;
        for (ListenerEntry<?> entry : listeners) {
            if (entry.type == type) {
                @SuppressWarnings("unchecked") ListenerEntry<T> listenerEntry = (ListenerEntry<T>) entry;
                handled &= listenerEntry.handler.canHandle(listener) && listenerEntry.handler.handle(listener);
            }
        }
        return handled;
    }

}
