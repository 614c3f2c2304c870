/*
 * STAND-IN for AppLovin's AppLovinBroadcastManager (AppLovin MAX's SDK internals, not served): delivers an
 * intent and its data to the receivers registered for its action. Members the tree calls only, and the
 * send that the SDK itself would do.
 */
package com.applovin.impl.sdk;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppLovinBroadcastManager {
    public interface Receiver {
        void onReceive(Intent intent, Map<String, Object> data);
    }

    private static final List<Object[]> registered = new ArrayList<>();

    public static synchronized void registerReceiver(Receiver receiver, IntentFilter filter) {
        registered.add(new Object[]{receiver, filter});
    }

    public static void sendBroadcast(Intent intent, Map<String, Object> data) {
        List<Object[]> targets;
        synchronized (AppLovinBroadcastManager.class) {
            targets = new ArrayList<>(registered);
        }
        for (Object[] entry : targets) {
            if (((IntentFilter) entry[1]).hasAction(intent.getAction())) ((Receiver) entry[0]).onReceive(intent, data);
        }
    }
}
