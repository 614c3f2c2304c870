package com.belrenor.network3;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;

import com.StringDecoder;
import com.belrenor.util.AndroidUtil;

import evbelor.vfito.ReceiverRegistrar;

/**
 * Tests device conditions packed into flags. The low three bits pick a network requirement, the
 * value 16 requires a status extra of 2 or 5, and the value 8 requires an idle device (one that is
 * not interactive before API 23). Flags of 0 always match.
 */
public final class ConnectionFilter {
    public final int flags;

    public ConnectionFilter(int i) {
        this.flags = i;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    public final boolean matches(Context context) {
        // Any nonzero value first needs a connected network, validated on API 23+. Then 1 needs
        // nothing more, 2 needs unmetered, 3 needs not roaming and 4 needs metered; 5 to 7 throw
        // IllegalStateException.
        int i = flags & 7;
        boolean satisfied;
        if (i != 0) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return false;
            }
            if (AndroidUtil.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork == null) {
                    return false;
                }
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                satisfied = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                if (!satisfied) {
                    return false;
                }
            }
            if (i != 1) {
                if (i == 3) {
                    satisfied = !activeNetworkInfo.isRoaming();
                } else {
                    if (AndroidUtil.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        satisfied = connectivityManager.isActiveNetworkMetered();
                    } else {
                        int type = activeNetworkInfo.getType();
                        // Before API 16, only Wi-Fi, Bluetooth and Ethernet count as unmetered.
                        satisfied = type != ConnectivityManager.TYPE_WIFI && type != ConnectivityManager.TYPE_BLUETOOTH && type != ConnectivityManager.TYPE_ETHERNET;
                    }
                    if (i == 2) {
                        satisfied = !satisfied;
                    } else if (i != 4) {
                        throw new IllegalStateException();
                    }
                }
                if (!satisfied) {
                    return false;
                }
            }
        }
        if ((flags & 16) != 0) {
            // The check fails if no intent comes back, or if the status extra is missing (read as
            // -1) or is anything other than 2 or 5.
            Intent statusIntent = ReceiverRegistrar.registerFilteredReceiver(StringDecoder.decode(14792), context, null);
            if (statusIntent == null) {
                return false;
            }
            i = statusIntent.getIntExtra(StringDecoder.decode(2512), -1);
            if (i != 2 && i != 5) {
                return false;
            }
        }
        if ((flags & 8) != 0) {
            // Fails when the device is not in idle mode on API 23+. On older versions it fails
            // when the device is interactive, which means screen on before API 20.
            PowerManager powerManager = (PowerManager) context.getSystemService(StringDecoder.decode(6832));
            if (AndroidUtil.SDK_INT >= Build.VERSION_CODES.M) {
                satisfied = !powerManager.isDeviceIdleMode();
            } else {
                satisfied = AndroidUtil.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? powerManager.isInteractive() : powerManager.isScreenOn();
            }
            if (satisfied) {
                return false;
            }
        }
        return true;
    }
}
