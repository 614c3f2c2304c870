/*
 * Keeps a static output device status, updated by a broadcast receiver. It is read through a(),
 * which reports it only when the device category is CTV and returns UNKNOWN otherwise.
 */
package com.iab.omid.library.unity3d.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.unity3d.adsession.DeviceCategory;
import com.iab.omid.library.unity3d.adsession.OutputDeviceStatus;

public class e {
    /**
     * Starts as UNKNOWN and keeps its last value for the life of the process; both the setter and
     * the receiver write here.
     */
    private static OutputDeviceStatus a = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus a() {
        if (a_2.a() != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        }
        return a;
    }

    public static OutputDeviceStatus a(OutputDeviceStatus state) {
        a = state;
        return state;
    }

    /**
     * Registers an anonymous receiver for the decoded action. An extra value of 0 maps to
     * NOT_DETECTED and 1 maps to UNKNOWN. Any other value, including the -1 used when the extra is
     * absent, leaves the stored status unchanged.
     */
    public static void a(Context context) {
        IntentFilter filter = new IntentFilter(
                StringDecoder.decode(1755)
        );

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.decode(1755).equals(intent.getAction())) {
                    int state = intent.getIntExtra(StringDecoder.decode(10554),
                            -1);
                    switch (state) {
                        case 0:
                            e.a(OutputDeviceStatus.NOT_DETECTED);
                            break;
                        case 1:
                            e.a(OutputDeviceStatus.UNKNOWN);
                            break;
                    }
                }
            }
        }, filter);
    }

}
