/*
 * Holds, in a static field, the last output-device status set by a broadcast receiver. a() returns
 * that status only for the CTV device category; every other category reads UNKNOWN.
 */
package com.iab.omid.library.appodeal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.appodeal.adsession.DeviceCategory;
import com.iab.omid.library.appodeal.adsession.OutputDeviceStatus;

public class e {

    private static OutputDeviceStatus a = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus a() {
        if (a_2.a() != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        } else {
            return a;
        }
    }

    public static OutputDeviceStatus a(OutputDeviceStatus outputDeviceStatus) {
        a = outputDeviceStatus;
        return a;
    }

    public static void a(Context context) {
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(1755));
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (StringDecoder.decode(1755).equals(action)) {

                    // A missing extra reads as -1.
                    int state = intent.getIntExtra(StringDecoder.decode(10554), -1);

                    // 0 sets NOT_DETECTED and 1 sets UNKNOWN; -1 and any other value leave the
                    // stored status unchanged.
                    switch (state) {
                        case 0:
                            e.a(OutputDeviceStatus.NOT_DETECTED);
                            break;

                        case 1:
                            e.a(OutputDeviceStatus.UNKNOWN);
                    }
                }
            }
        };

        // Each call registers a new receiver on the given context.
        context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
