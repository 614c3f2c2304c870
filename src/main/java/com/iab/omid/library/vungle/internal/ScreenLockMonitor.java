/*
 * Tracks whether the device should count as locked and pushes each change to every registered ad
 * session's state publisher. Two inputs feed it. previousLocked is set by a receiver for two
 * broadcast actions, and deviceLocked is read from KeyguardManager.isDeviceLocked in
 * refreshLockState. The effective state is the OR of the two, and dispatchLockState notifies
 * sessions only when that OR changes. registerScreenReceiver must run before refreshLockState,
 * which dereferences contextRef.
 */
package com.iab.omid.library.vungle.internal;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.vungle.adsession.AdSession2;

import java.lang.ref.WeakReference;

public class ScreenLockMonitor {
    /**
     * Eagerly created shared instance; the two flags below are the state every method reads and
     * writes.
     */
    private static ScreenLockMonitor instance = new ScreenLockMonitor();

    private boolean previousLocked = false;
    private boolean deviceLocked = false;

    private WeakReference<Context> contextRef;

    public static ScreenLockMonitor getInstance() {
        return instance;
    }

    /**
     * Returns quietly once the context has been collected or the service lookup yields null.
     */
    public void refreshLockState() {
        Context ctx = contextRef.get();
        if (ctx == null) {
            return;
        }

        KeyguardManager keyguard = (KeyguardManager) ctx.getSystemService(StringDecoder.decode(11294));

        if (keyguard == null) {
            return;
        }

        boolean newLocked = keyguard.isDeviceLocked();
        // deviceLocked is written only after dispatch because dispatchLockState compares against
        // the stored value. Storing first would make the old and new states equal and hide the
        // change.
        dispatchLockState(previousLocked, newLocked);

        deviceLocked = newLocked;
    }

    public void registerScreenReceiver(Context context) {
        if (context == null) {
            return;
        }

        // Held weakly so the monitor does not keep the context alive.
        contextRef = new WeakReference<Context>(context);

        IntentFilter filter = new IntentFilter(StringDecoder.decode(10248));
        filter.addAction(StringDecoder.decode(11293));

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The first action forces the effective state to locked. The second leaves the
                // keyguard value alone to decide it.
                if (intent.getAction().equals(StringDecoder.decode(10248))) {
                    dispatchLockState(true, deviceLocked);
                    previousLocked = true;
                } else if (intent.getAction().equals(StringDecoder.decode(11293))) {
                    dispatchLockState(false, deviceLocked);
                    previousLocked = false;
                }
            }
        };

        context.registerReceiver(receiver, filter);
    }

    /**
     * The first argument plays the role of previousLocked and the second that of deviceLocked;
     * neither field is written here. Example: stored (false, false) gives effective false. A call
     * (true, false) gives true, so every session is told true. A later call with stored
     * previousLocked true and arguments (true, true) gives true again and sends nothing.
     */
    public void dispatchLockState(boolean oldLocked, boolean newLocked) {
        boolean oldDerivedLocked = deviceLocked || previousLocked;
        boolean newDerivedLocked = newLocked || oldLocked;

        if (oldDerivedLocked == newDerivedLocked) {
            //Nothing to change
            return;
        }

        for (AdSession2 adSession : AdSessionRegistry.getInstance().getAdSessions()) {
            adSession.getStatePublisher().setDeviceLockState(newDerivedLocked);
        }
    }
}
