/*
 * Registers each show callback under its show id so that a close reported through the registry
 * reaches it, and lets onAdClose act only once per instance.
 */
package com.belrenor.callback2;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.cache.ShowCloseRegistry;

import java.util.Map;

public abstract class AbstractShowCallback implements AdShowListener {
    final String showId;
    volatile boolean closeCallbacked = false;

    public AbstractShowCallback(String str, Map map) {
        showId = str;
        // An empty id registers nothing and leaves the map untouched; otherwise the map gets the
        // value 4 under its key before registration.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (map != null) {
            map.put(SigL360.d(6452), 4);
        }
        ShowCloseRegistry registry = ShowCloseRegistry.getInstance();
        ShowCloseListener listener = new ShowCloseListener(this, map);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        registry.handlers.put(str, listener);
    }

    @Override
    public void onAdClose(boolean z, String str, float f) {
        if (closeCallbacked) {
            return;
        }
        closeCallbacked = true;
    }
}
