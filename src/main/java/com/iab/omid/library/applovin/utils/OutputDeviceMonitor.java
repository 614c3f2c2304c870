/*
 * Keeps a shared output-device status that a broadcast receiver updates from an integer extra of
 * one intent action. getStatus reports that status only when a_2.a() returns DeviceCategory.CTV
 * and otherwise answers UNKNOWN.
 */
package com.iab.omid.library.applovin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.applovin.adsession.DeviceCategory;
import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;

public class OutputDeviceMonitor {

    private static OutputDeviceStatus currentStatus = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getStatus() {
        if (a_2.a() != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        }

        return currentStatus;
    }

    /**
     * Returns the value just stored.
     */
    public static OutputDeviceStatus setStatus(OutputDeviceStatus status) {
        return currentStatus = status;
    }

    /**
     * Until this runs and a matching broadcast arrives, the status stays UNKNOWN.
     */
    public static void startMonitoring(Context context) {
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(1755));

        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.decode(1755).equals(intent.getAction())) {
                    // A missing extra gives -1. Example: 0 stores NOT_DETECTED, 1 stores UNKNOWN,
                    // and -1 or any other value leaves the status unchanged.
                    int state = intent.getIntExtra(StringDecoder.decode(10554), -1);

                    switch (state) {
                        case 0:
                            setStatus(OutputDeviceStatus.NOT_DETECTED);
                            break;
                        case 1:
                            setStatus(OutputDeviceStatus.UNKNOWN);
                            break;
                        default:
                            return;
                    }
                }
            }
        }, intentFilter);
    }
}
