/*
 * Tracks whether the device is locked by combining a value polled from KeyguardManager with one
 * pushed by a broadcast receiver, and calls d().b(locked) on each element of c.c().b() when the
 * combined value changes. The single shared instance holds both halves: updateLockState writes
 * deviceLocked and the receiver writes wasLocked. Each writes only after onLockStateChanged has
 * compared against the old pair. register must run before updateLockState because contextRef is
 * assigned only there.
 */
package com.iab.omid.library.applovin.internal;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.applovin.adsession.a_2;

import java.lang.ref.WeakReference;

public class DeviceLockMonitor {

    private static DeviceLockMonitor instance = new DeviceLockMonitor();
    /**
     * Weak, so the monitor does not keep the registering Context alive; updateLockState does
     * nothing once that Context has been collected.
     */
    private WeakReference<Context> contextRef;
    private boolean wasLocked = false;
    private boolean deviceLocked = false;

    public static DeviceLockMonitor getInstance() {
        return instance;
    }

    public void updateLockState() {
        Context context = contextRef.get();

        if (context == null) {
            return;
        }

        final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecoder.decode(11294));
        final boolean locked = keyguardManager.isDeviceLocked();

        onLockStateChanged(wasLocked, locked);
        deviceLocked = locked;
    }

    public void register(Context context) {
        if (context == null) return;

        contextRef = new WeakReference<Context>(context);

        final IntentFilter userPresent = new IntentFilter(StringDecoder.decode(10248));
        userPresent.addAction(StringDecoder.decode(11293));

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean locked;

                if (intent.getAction().equals(StringDecoder.decode(10248))) {
                    locked = true;
                } else if (intent.getAction().equals(StringDecoder.decode(11293))) {
                    locked = false;
                } else {
                    return;
                }

                onLockStateChanged(locked, deviceLocked);
                wasLocked = locked;
            }
        }, userPresent);
    }

    /**
     * Example: with both stored flags false, a broadcast of the first action calls (true, false);
     * the combined true differs from the stored false, so true is sent. A later poll that reports
     * unlocked calls (true, false) again while the stored pair is now true, so nothing is sent.
     */
    public void onLockStateChanged(boolean currentLockState, boolean previousLockState) {
        boolean locked = currentLockState || previousLockState;

        // Sessions are only notified when the combined lock state differs from the stored one
        boolean stateChanged = locked != (deviceLocked || wasLocked);

        if (stateChanged) {
            for (a_2 session : c.c().b()) {
                session.d().b(locked);
            }
        }
    }

}
