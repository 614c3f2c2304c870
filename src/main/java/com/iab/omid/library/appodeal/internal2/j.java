/*
 * Tracks two flags, one set and cleared by broadcasts and one read from the keyguard lock state.
 * It pushes their combined value to every registered ad session whenever the OR of the two
 * changes. a(Context) must first run with a non-null context, since a() reads the stored context
 * reference.
 */
package com.iab.omid.library.appodeal.internal2;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.appodeal.adsession.AdSession2;

import java.lang.ref.WeakReference;

public class j {

    private static j d = new j();
    private WeakReference<Context> a;
    private boolean b = false;
    private boolean c_3 = false;

    public static j b() {
        return d;
    }

    public void a() {
        Context context = a.get();
        if (context == null) {
            return;
        }
        KeyguardManager keyguardManager = ((KeyguardManager) context.getSystemService(StringDecoder.decode(11294)));
        if (keyguardManager == null) {
            return;
        }
        final boolean isDeviceLocked = keyguardManager.isDeviceLocked();
        // Called before the field is updated, so the comparison sees the old lock value against
        // the new one.
        a(b, isDeviceLocked);
        c_3 = isDeviceLocked;
    }

    public void a(Context context) {
        if (context == null) {
            return;
        }
        a = new WeakReference<>(context);
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(10248));
        intentFilter.addAction(StringDecoder.decode(11293));

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(StringDecoder.decode(10248))) {

                    // The flag is set only after notifying, for the same reason; with both flags
                    // false, this call sees old false and new true, so the sessions are told true.
                    a(true, c_3);

                    b = true;

                } else if (intent.getAction().equals(StringDecoder.decode(11293))) {

                    a(false, c_3);

                    b = false;
                }
            }
        };

        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    public void a(boolean newState, boolean previousState) {
        // The second parameter carries the lock value and the first the broadcast flag; sessions
        // are updated only when their OR differs from the OR of the stored pair.
        final boolean previousStateCurrent = c_3 || b;
        final boolean newStateCurrent = previousState || newState;

        if (newStateCurrent == previousStateCurrent) return;

        for (AdSession2 session2 : c.c().b()) {
            session2.getAdSessionStatePublisher().setDeviceLockState(previousState || newState);
        }
    }
}
