/*
 * Holds an output device status that a broadcast receiver updates and a() reads. a(Context)
 * registers the receiver, and until a matching broadcast arrives the stored status stays UNKNOWN.
 */
package com.iab.omid.library.toponad.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.toponad.adsession.DeviceCategory;
import com.iab.omid.library.toponad.adsession.OutputDeviceStatus;

public class e {

    private static OutputDeviceStatus a = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus a() {
        // When a_2.a() is not DeviceCategory.CTV the result is UNKNOWN, whatever has been stored.
        if (a_2.a() != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        }
        return a;
    }

    public static OutputDeviceStatus a(OutputDeviceStatus newStatus) {
        return a = newStatus;
    }

    public static void a(Context context) {
        IntentFilter filter = new IntentFilter(StringDecoder.d(1755));
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.d(1755).equals(intent.getAction())) {
                    // State 0 stores NOT_DETECTED and 1 stores UNKNOWN; a missing extra reads as
                    // -1 and, like any other value, leaves the status unchanged.
                    int state = intent.getIntExtra(StringDecoder.d(10554), -1);
                    switch (state) {
                        case 0:
                            e.a(OutputDeviceStatus.NOT_DETECTED);
                            break;
                        case 1:
                            e.a(OutputDeviceStatus.UNKNOWN);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        context.registerReceiver(receiver, filter);
    }

}
