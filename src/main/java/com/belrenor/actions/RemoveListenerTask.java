/*
 * Undoes AddListenerTask: while holding the owner's lock, it removes one occurrence of the
 * listener from the list stored under the fixed key.
 */
package com.belrenor.actions;

import com.StringDecoder;
import com.belrenor.adview.AdViewListener;

import java.util.List;

public final class RemoveListenerTask implements Runnable
{

    public final AdvertisingSignalProvider owner;
    public final String key;
    public final AdViewListener listener;

    public RemoveListenerTask(final AdvertisingSignalProvider owner, final AdViewListener listener)
    {
        this.owner = owner;
        this.key = StringDecoder.d(21);
        this.listener = listener;
    }

    @Override
    public void run()
    {
        synchronized (owner)
        {
            List<AdViewListener> list = owner.listeners.get(key);
            // If nothing was ever added under the key, there is no list and run() does nothing. A
            // list emptied by removals stays in the map.
            if (list != null)
            {
                list.remove(listener);
            }
        }
    }

}
