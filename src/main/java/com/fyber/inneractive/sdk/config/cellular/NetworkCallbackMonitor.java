/*
 * Watches the network type through a platform network callback. The constructor wires a
 * CapabilitiesCallback to this monitor, and the inherited onNetworkTypeChanged then fans each
 * change out to the registered listeners. Adding a listener registers the callback and removing
 * the last one unregisters it. stop tears the callback down and discards the listener list, so
 * later adds are not stored.
 */
package com.fyber.inneractive.sdk.config.cellular;

import android.content.Context;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;

public final class NetworkCallbackMonitor extends NetworkMonitorBase {

	public final CapabilitiesCallback callback;

	public NetworkCallbackMonitor(Context context) {
		super(context);
		callback = new CapabilitiesCallback(connectivityManager, this);
	}

	@Override
	final public void stop() {
		callback.detach();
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
		// Called on every add, not only the first; a repeat registration is caught and logged
		// inside the callback.
		callback.registerDefaultCallback();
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
		// Unregisters only once no listeners remain, so remaining listeners keep getting updates.
		if (listeners == null || listeners.isEmpty()) {
			callback.unregisterCallback();
		}
	}
}
