/*
 * Watches the network type through a PhoneStateTracker built from the telephony service. The
 * monitor passes itself to the tracker as the listener that relays changes to the registered
 * listeners. Each added listener is followed by a tracker start and each removal by a tracker
 * refresh. stop halts the tracker and discards the listener list.
 */
package com.fyber.inneractive.sdk.config.cellular;

import android.content.Context;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;

public final class TelephonyNetworkMonitor extends NetworkMonitorBase {

	public final PhoneStateTracker stateTracker;

	public TelephonyNetworkMonitor(Context context) {
		super(context);
		stateTracker = new PhoneStateTracker(telephonyManager, this);
	}

	@Override
	public final void stop() {
		stateTracker.stop();
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
	}

	@Override
	public final void addListener(NetworkStateListener listener) {
		if (listeners != null) {
			try {
				listeners.add(listener);
			} catch (Throwable e) {
				IAlog.debugException(StringDecoder.decode(54250), e, new Object[0]);
			}
		}
		stateTracker.start();
	}

	@Override
	public final void removeListener(NetworkStateListener listener) {
		if (listeners != null) {
			try {
				listeners.remove(listener);
			} catch (Throwable e) {
				IAlog.debugException(StringDecoder.decode(54251), e, new Object[0]);
			}
		}
		stateTracker.refresh();
	}

}
