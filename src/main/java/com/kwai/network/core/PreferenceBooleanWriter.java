/*
 * Runnable that saves one boolean under a fixed key in a named preferences store obtained from
 * CachePreferences. It does nothing when there is no application context or no preferences object.
 * It writes with apply(), so the disk write happens asynchronously. Any exception is logged as a
 * warning with its stack trace and is not thrown.
 */
package com.kwai.network.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

public final class PreferenceBooleanWriter implements Runnable {
    /**
     * The value written by each run(); it is fixed at construction, so running the same instance
     * again writes the same value.
     */
    public final boolean enabled;

    /**
     * Construct with the given state to save in {@link #run}.
     */
    public PreferenceBooleanWriter(final boolean state) {
        enabled = state;
    }

    @Override
    public final void run() {
        final String TAG = StringDecoder.decode(2835);
        final String key = StringDecoder.decode(77056);
        try {
            {
                final String tag = TAG;
                final boolean enabling = enabled;
                final Context context = ServiceManager.getContext();
                if (context != null) {
                    final SharedPreferences preferences = CachePreferences.getPreferences(tag);
                    if (null != preferences) {
                        preferences.edit().putBoolean(key, enabling).apply();
                    }
                }
            }
        } catch (final Exception e) {
            Logger4.logWarnWithStack(StringDecoder.decode(2837), StringDecoder.decode(77057), e);
        }
    }
}
