/*
 * Receives default-network capability changes from the platform, reduces each change to a
 * NetworkType and forwards it to one NetworkStateListener. The owner registers it with
 * registerDefaultCallback. It later either unregisters it with unregisterCallback or tears it down
 * with detach, which also drops the listener so a late callback is not forwarded. Each platform
 * call is wrapped so that a throwable is logged instead of propagating.
 */
package com.fyber.inneractive.sdk.config.cellular;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.DeviceUtils2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.NetworkType;

public final class CapabilitiesCallback extends ConnectivityManager.NetworkCallback {

	public NetworkStateListener listener;
	public final ConnectivityManager connectivityManager;

	public CapabilitiesCallback(ConnectivityManager connectivityManager, NetworkStateListener listener) {
		this.listener = listener;
		this.connectivityManager = connectivityManager;
	}

	public final void detach() {
		// Cleared before unregistering, so a capability change that arrives during or after
		// teardown is dropped instead of forwarded.
		listener = null;
		if (connectivityManager != null) {
			try {
				connectivityManager.unregisterNetworkCallback(this);
			} catch (Throwable throwable) {
				IAlog.debugException(StringDecoder.decode(54252), throwable, new Object[0]);
			}
		}
	}

	public final void registerDefaultCallback() {
		if (connectivityManager != null) {
			try {
				// The platform rejects registering the same callback object a second time; that
				// throwable is caught and logged, so repeated calls don't propagate an error to
				// the caller.
				connectivityManager.registerDefaultNetworkCallback(this);
			} catch (Throwable throwable) {
				IAlog.debugException(StringDecoder.decode(54253), throwable, new Object[0]);
			}
		}
	}

	public final void unregisterCallback() {
		if (connectivityManager != null) {
			try {
				connectivityManager.unregisterNetworkCallback(this);
			} catch (Throwable throwable) {
				IAlog.debugException(StringDecoder.decode(54252), throwable, new Object[0]);
			}
		}
	}

	@Override
	public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
		// Map the transport, and for cellular the mobile subtype, to a network type
		NetworkType networkType = NetworkType.UNKNOWN;
		// Ethernet is tested first, so a network that reports ethernet alongside another transport
		// is reported as ETHERNET; cellular is tested before Wi-Fi.
		if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
			networkType = NetworkType.ETHERNET;
		} else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
			// The mobile subtype comes from the device-wide query, not from the capabilities
			// argument: codes 3, 5, 6, 8, 9, 10, 12, 14 and 15 give MOBILE_3G, 13 gives MOBILE_4G,
			// 20 gives MOBILE_5G, 0 stays UNKNOWN and any unlisted code falls back to CELLULAR.
			switch (DeviceUtils2.getNetworkType()) {
				case 3:
				case 5:
				case 6:
				case 8:
				case 9:
				case 10:
				case 12:
				case 14:
				case 15:
					networkType = NetworkType.MOBILE_3G;
					break;
				case 13:
					networkType = NetworkType.MOBILE_4G;
					break;
				case 18:
					networkType = NetworkType.WIFI;
					break;
				case 20:
					networkType = NetworkType.MOBILE_5G;
					break;
				case 0:
					networkType = NetworkType.UNKNOWN;
					break;
				default:
					networkType = NetworkType.CELLULAR;
					break;
			}
		} else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
			networkType = NetworkType.WIFI;
		}

		// A network with none of the three transports stays UNKNOWN and is still forwarded.
		if (listener != null) {
			listener.onNetworkTypeChanged(networkType);
		}
	}
}
