/*
 * Base class shared by the network monitors: it gets the telephony and connectivity system
 * services and owns the listener list. Because it implements NetworkStateListener itself, it is
 * the sink that its subclasses' trackers report to, and it relays each new network type to every
 * non-null listener. Subclasses decide how listening starts, stops and reacts to removal.
 */
package com.fyber.inneractive.sdk.config.cellular;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.NetworkType;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NetworkMonitorBase implements NetworkStateListener {

	public final TelephonyManager telephonyManager;
	public final ConnectivityManager connectivityManager;

	/**
	 * Copy-on-write, so dispatch walks a snapshot and a listener added or removed during dispatch
	 * doesn't disturb the loop; subclasses set it to null on stop.
	 */
	public CopyOnWriteArrayList listeners;

	public NetworkMonitorBase(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(495));
		connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
		listeners = new CopyOnWriteArrayList();
	}

	public abstract void stop();

	public abstract void addListener(NetworkStateListener listener);

	public abstract void removeListener(NetworkStateListener listener);

	@Override
	public final void onNetworkTypeChanged(NetworkType newType) {
		// Read once into a local, so a concurrent stop that nulls the field can't cause a null
		// dereference partway through dispatch.
		CopyOnWriteArrayList current = listeners;
		if (current == null) {
			IAlog.debug(StringDecoder.decode(54249), new Object[0]);
			return;
		}
		Iterator iterator = current.iterator();
		while (iterator.hasNext()) {
			final NetworkStateListener listener = (NetworkStateListener) iterator.next();
			if (listener != null) {
				listener.onNetworkTypeChanged(newType);
			}
		}
	}

}
