package com.fyber.inneractive.sdk.config.cellular;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.NetworkType;

/** Follows the phone's data connection and reports its network type to the listener. */
public final class PhoneStateTracker extends PhoneStateListener {
    public final TelephonyManager telephonyManager;
    public final NetworkStateListener listener;
    private boolean listening;

    public PhoneStateTracker(TelephonyManager telephonyManager, NetworkStateListener listener) {
        this.telephonyManager = telephonyManager;
        this.listener = listener;
    }

    public void start() {
        if (listening || telephonyManager == null) {
            return;
        }
        try {
            telephonyManager.listen(this, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
            listening = true;
        } catch (Throwable t) {
            IAlog.debugException("phone state not followed", t);
        }
    }

    public void stop() {
        if (listening && telephonyManager != null) {
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        }
        listening = false;
    }

    /** Starts over, so the listener hears the current state again. */
    public void refresh() {
        stop();
        start();
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        listener.onNetworkTypeChanged(state == TelephonyManager.DATA_CONNECTED
                ? NetworkType.fromDataNetworkType(networkType) : NetworkType.UNKNOWN);
    }
}
