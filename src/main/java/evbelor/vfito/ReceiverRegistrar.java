/*
 * Registers the receiver on context with a new IntentFilter for the single action str, and returns
 * registerReceiver's result: a matching sticky Intent, or null if there is none.
 */
package evbelor.vfito;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers a broadcast receiver with an intent filter.
 */
public final class ReceiverRegistrar {
    public static Intent registerFilteredReceiver(String str, Context context, BroadcastReceiver broadcastReceiver) {
        Intent registerReceiver = context.registerReceiver(broadcastReceiver, new IntentFilter(str));
        return registerReceiver;
    }
}
