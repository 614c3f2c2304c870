/*
 * Keeps the last reported output-display status in a static field, fed by a broadcast receiver
 * registered in a(Context). The receiver maps an integer extra of 0 to NOT_DETECTED and 1 to
 * UNKNOWN, and ignores other values. a() exposes the stored status only when a_2 reports the
 * device category as CTV. Otherwise it returns UNKNOWN.
 */
package com.iab.omid.library.inmobi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.inmobi.adsession.DeviceCategory;
import com.iab.omid.library.inmobi.adsession.OutputDeviceStatus;

/**
 * Display status logic
 */
public class e {

    /**
     * Stays UNKNOWN until a matching broadcast arrives.
     */
    private static OutputDeviceStatus a = OutputDeviceStatus.UNKNOWN;

    /**
     * Get current status of display
     *
     * @return OutputDeviceStatus
     */
    public static OutputDeviceStatus a() {
        if (a_2.a() != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        } else {
            return a;
        }
    }

    /**
     * Set current status of display
     *
     * @return OutputDeviceStatus of currentStatus
     */
    public static OutputDeviceStatus a(OutputDeviceStatus status) {
        a = status;
        // Returns its argument, so a caller can set the value and use it in one expression.
        return status;
    }

    /**
     * Begin monitoring of status
     *
     * @param context The current context
     */
    public static void a(Context context) {
        IntentFilter displayFilter = new IntentFilter(StringDecoder.decode(1755));

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.decode(1755).equals(intent.getAction())) {
                    // A missing extra yields -1, which falls to the default case and leaves the
                    // status unchanged.
                    int connectState = intent.getIntExtra(StringDecoder.decode(10554), -1);
                    switch (connectState) {
                        case 0:
                            a(OutputDeviceStatus.NOT_DETECTED);
                            break;
                        case 1:
                            a(OutputDeviceStatus.UNKNOWN);
                            break;
                        default:
                            break;
                    }
                }
            }
        }, displayFilter);
    }
}
