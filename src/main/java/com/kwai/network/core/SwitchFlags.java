/*
 * Singleton that reads one cached boolean switch. It returns false when the switch is missing, and
 * also when the read throws, in which case a warning is logged.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class SwitchFlags
{
    public static final SwitchFlags INSTANCE;

    public final boolean isEnabled() {
        boolean a = false;
        try {
            a = CachePreferences.getBoolean(StringDecoder.d(2835), StringDecoder.d(77056), false);
        }
        catch (Exception ex) {
            Logger4.logWarnWithStack(StringDecoder.d(2837), StringDecoder.d(77083), ex);
        }
        return a;
    }

    static {
        INSTANCE = new SwitchFlags();
    }
}
