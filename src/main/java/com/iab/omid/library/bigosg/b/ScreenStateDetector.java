/*
 * Process-wide singleton that follows screen state through broadcasts and pushes it to every
 * registered ad session and to one optional listener. init must run before start, since start
 * registers the receiver on the stored application context. Broadcasts feed setScreenOff, which
 * acts only on a real change and only while active. stop unregisters the receiver, clears the
 * listener and resets the state to screen on.
 */
package com.iab.omid.library.bigosg.b;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.SigL360;
import com.iab.omid.library.bigosg.adsession.AdSession2;

public class ScreenStateDetector {
    private Context appContext;
    private boolean active;
    private BroadcastReceiver receiver;
    private Listener listener;
    private boolean screenOff;
    private static ScreenStateDetector instance = new ScreenStateDetector();

    private ScreenStateDetector() {
    }

    public static ScreenStateDetector getInstance() {
        return instance;
    }

    /**
     * Entry point the receiver uses to change the stored state.
     */
    public static void updateFromReceiver(ScreenStateDetector screenStateDetector, boolean value) {
        screenStateDetector.setScreenOff(value);
    }

    private void setScreenOff(boolean z) {
        // Repeats of the same state are dropped. While not started, a change is stored but no
        // session or listener is told.
        if (this.screenOff != z) {
            this.screenOff = z;
            if (this.active) {
                notifyListener();
                Listener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onStateChanged(isScreenOn());
                }
            }
        }
    }

    private void registerReceiver() {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One action marks the screen off and another marks it on. A third marks it on
                // only when a KeyguardManager is available and not in restricted input mode;
                // otherwise that broadcast is ignored.
                if (intent != null) {
                    if (!SigL360.d(10248).equals(intent.getAction())) {
                        if (!SigL360.d(10247).equals(intent.getAction())) {
                            if (SigL360.d(11293).equals(intent.getAction())) {
                                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(SigL360.d(11294));
                                if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                                    ScreenStateDetector.updateFromReceiver(ScreenStateDetector.this, false);
                                }
                            }
                        } else {
                            ScreenStateDetector.updateFromReceiver(ScreenStateDetector.this, false);
                        }
                    } else {
                        ScreenStateDetector.updateFromReceiver(ScreenStateDetector.this, true);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SigL360.d(10248));
        intentFilter.addAction(SigL360.d(11293));
        intentFilter.addAction(SigL360.d(10247));
        this.appContext.registerReceiver(this.receiver, intentFilter);
    }

    private void unregisterReceiver() {
        // Does nothing when start never ran or the receiver was already removed, so stop may be
        // called more than once.
        if (this.appContext != null && this.receiver != null) {
            this.appContext.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    private void notifyListener() {
        boolean z = !this.screenOff;
        // Sends the screen-on flag, the inverse of screenOff, to each session held by
        // AdSessionRegistry.
        for (AdSession2 adSession2 : AdSessionRegistry.getInstance().getAdSessions()) {
            adSession2.getAdSessionStatePublisher().setScreenOn(z);
        }
    }

    public void init(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void setListener(Listener listener2) {
        this.listener = listener2;
    }

    public void start() {
        registerReceiver();
        // Pushes the current state right away so every session starts in step with it.
        this.active = true;
        notifyListener();
    }

    public void stop() {
        unregisterReceiver();
        this.active = false;
        this.screenOff = false;
        this.listener = null;
    }

    public boolean isScreenOn() {
        return !this.screenOff;
    }

    public interface Listener {
        void onStateChanged(boolean z);
    }
}
