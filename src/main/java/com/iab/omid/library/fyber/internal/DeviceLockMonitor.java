/*
 * Keeps a process-wide record of whether the device is locked and pushes that state to every
 * registered ad session when it changes. Two flags feed it: isLocked is set by refreshLockState
 * from the KeyguardManager, and wasLocked is set by the broadcast receiver that register installs.
 * The state sent to sessions is the OR of the two flags. register must run before
 * refreshLockState, because refreshLockState dereferences the stored context reference.
 */
package com.iab.omid.library.fyber.internal;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.fyber.adsession.AdSessionImpl;

import java.lang.ref.WeakReference;

public class DeviceLockMonitor {
    private static DeviceLockMonitor instance = new DeviceLockMonitor();
    /**
     * Weak, so holding the monitor does not keep the registered context alive. refreshLockState
     * does nothing once the reference has been cleared.
     */
    private WeakReference<Context> contextRef;
    private boolean wasLocked = false;
    private boolean isLocked = false;

    public static boolean getLockedState(DeviceLockMonitor deviceLockMonitor) {
        return deviceLockMonitor.isLocked;
    }

    /**
     * These static accessors are used by the anonymous receiver. setWasLocked returns the value it
     * stored.
     */
    public static boolean setWasLocked(DeviceLockMonitor deviceLockMonitor, boolean bl2) {
        deviceLockMonitor.wasLocked = bl2;
        return bl2;
    }

    public static DeviceLockMonitor getInstance() {
        return instance;
    }

    public void refreshLockState() {
        Context context = this.contextRef.get();
        if (context == null) return;
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(StringDecoder.decode(11294));
        if (keyguardManager == null) return;
        boolean bl2 = keyguardManager.isDeviceLocked();
        // The new keyguard result is compared against the old OR of both flags before isLocked is
        // updated, so the comparison still sees the previous state.
        this.notifyIfChanged(this.wasLocked, bl2);
        this.isLocked = bl2;
    }

    public void register(Context context) {
        if (context == null) return;
        WeakReference<Context> weakReference = new WeakReference<Context>(context);
        this.contextRef = weakReference;
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(10248));
        intentFilter.addAction(StringDecoder.decode(11293));
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                DeviceLockMonitor deviceLockMonitor;
                boolean bl2;
                boolean bl3;
                // The first action sets the receiver-side flag to true, the second sets it to
                // false, and any other action is ignored. Example: with both flags false, the
                // first action gives a new state of true against an old state of false, so every
                // session gets true and wasLocked becomes true. A later second action then gives
                // false against true, so the sessions get false.
                if (intent.getAction().equals(StringDecoder.decode(10248))) {
                    deviceLockMonitor = DeviceLockMonitor.this;
                    bl3 = DeviceLockMonitor.getLockedState(deviceLockMonitor);
                    bl2 = true;
                } else {
                    if (!intent.getAction().equals(StringDecoder.decode(11293))) {
                        return;
                    }
                    deviceLockMonitor = DeviceLockMonitor.this;
                    bl3 = DeviceLockMonitor.getLockedState(deviceLockMonitor);
                    bl2 = false;
                }
                deviceLockMonitor.notifyIfChanged(bl2, bl3);
                DeviceLockMonitor.setWasLocked(DeviceLockMonitor.this, bl2);
            }
        };
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * bl2 and bl3 are the new values of the two flags. Sessions are told only when the OR of these
     * differs from the OR of the stored flags, and this method never updates the stored flags
     * itself.
     */
    public void notifyIfChanged(boolean bl2, boolean bl3) {
        int n13 = bl3 || bl2 ? 1 : 0;
        int n14 = this.isLocked || this.wasLocked ? 1 : 0;
        if (n13 == n14) {
            return;
        }
        for (AdSessionImpl adSession : AdSessionRegistry.getInstance().getAdSessions()) {
            adSession.getStatePublisher().setDeviceLockState(bl3 || bl2);
        }
    }

}
