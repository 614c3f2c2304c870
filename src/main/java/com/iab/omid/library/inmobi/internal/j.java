/*
 * Tracks whether the screen is off (b) and whether the device is locked (c_3), and notifies every
 * ad session when their combined state changes. a(Context) keeps a weak context and registers for
 * two broadcast actions that set and clear b. a() polls KeyguardManager for the lock state. Both
 * paths call a(boolean, boolean) with the new value before storing it, so the check there compares
 * against the previous combined state.
 */
package com.iab.omid.library.inmobi.internal;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;

import java.lang.ref.WeakReference;

/**
 * Screen lock observer
 */
public class j {
    private static j d = new j();

    private boolean b = false;
    private boolean c_3 = false;

    private WeakReference<Context> a;

    public static j b() {
        return d;
    }

    /**
     * Needs a(Context) to have been called first, since a is only assigned there.
     */
    public void a() {
        Context context = a.get();

        if (context == null) {
            return;
        }

        KeyguardManager keyguardMgr = (KeyguardManager) context.getSystemService(StringDecoder.decode(11294));
        if (keyguardMgr == null) {
            return;
        }

        boolean deviceLocked = keyguardMgr.isDeviceLocked();
        // Passes the stored screen flag together with the fresh lock flag.
        a(b, deviceLocked);
        c_3 = deviceLocked;
    }

    public void a(Context context) {
        if (context == null) {
            return;
        }

        a = new WeakReference<Context>(context);

        IntentFilter lockFilter = new IntentFilter(StringDecoder.decode(10248));
        lockFilter.addAction(StringDecoder.decode(11293));

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(StringDecoder.decode(10248))) {
                    a(true, c_3);
                    b = true;
                } else if (intent.getAction().equals(StringDecoder.decode(11293))) {
                    a(false, c_3);
                    b = false;
                }
            }
        }, lockFilter);
    }

    // Notifies every ad session when the combined screen-off/locked state changes.
    public void a(boolean screenOff, boolean deviceLocked) {
        // Returns when screen-off-or-locked is unchanged. For example, locking while the screen is
        // already off gives true on both sides, so no session is notified.
        if ((deviceLocked || screenOff) == (c_3 || b)) {
            return;
        }

        for (com.iab.omid.library.inmobi.adsession.a_2 session : c.c().b()) {
            session.d().b(deviceLocked || screenOff);
        }
    }
}
