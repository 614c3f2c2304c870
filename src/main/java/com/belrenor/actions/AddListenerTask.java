/*
 * Appends one listener to the owner's listener map under a fixed key and creates the list on first
 * use. run() locks the owner, so it is serialized with RemoveListenerTask, which locks the same
 * object.
 */
package com.belrenor.actions;

import com.StringDecoder;
import com.belrenor.adview.AdViewListener;

import java.util.ArrayList;
import java.util.List;

public final class AddListenerTask implements Runnable
{

    public final AdvertisingSignalProvider owner;
    public final String key;
    public final AdViewListener listener;

    public AddListenerTask(final AdvertisingSignalProvider owner, final AdViewListener listener)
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
            // Duplicates are not checked, so adding the same listener twice stores it twice, and
            // each RemoveListenerTask run removes only one copy.
            List<AdViewListener> list = owner.listeners.get(key);
            if (list == null)
            {
                list = new ArrayList<>();
                owner.listeners.put(key, list);
            }
            list.add(listener);
        }
    }

}
