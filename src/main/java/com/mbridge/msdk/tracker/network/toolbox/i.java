package com.mbridge.msdk.tracker.network.toolbox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;

/** The device's network route flags the metrics add: e() a VPN carries the traffic, d() a proxy is set. */
public class i {
    private static final i INSTANCE = new i();

    public static i b() {
        return INSTANCE;
    }

    public boolean e() {
        try {
            Context context = SdkController.getInstance().getContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean d() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
