/*
 * Holds an output device status in static state that a broadcast receiver updates and callers
 * read. The status starts as UNKNOWN and is reported only when the device category is CTV. On
 * every other category, readers get UNKNOWN whatever the receiver has stored.
 */
package com.iab.omid.library.fyber.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.fyber.adsession.DeviceCategory;
import com.iab.omid.library.fyber.adsession.OutputDeviceStatus;

public class OutputDeviceTracker {
    /**
     * Process-wide; written by the receiver through setOutputDeviceStatus.
     */
    private static OutputDeviceStatus currentStatus;

    static {
        currentStatus = OutputDeviceStatus.UNKNOWN;
    }

    public static OutputDeviceStatus getOutputDeviceStatus() {
        // The category is checked on every read, so a stored NOT_DETECTED stays hidden on non-CTV
        // devices.
        if (DeviceCategoryResolver.getDeviceCategory() != DeviceCategory.CTV) {
            return OutputDeviceStatus.UNKNOWN;
        }
        return currentStatus;
    }

    public static OutputDeviceStatus setOutputDeviceStatus(OutputDeviceStatus outputDeviceStatus) {
        // Returns the value just stored.
        currentStatus = outputDeviceStatus;
        return outputDeviceStatus;
    }

    /**
     * Each call registers another receiver on the given context, filtered to a single decoded
     * action.
     */
    public static void registerStatusReceiver(Context context) {
        String string2 = StringDecoder.decode(1755);
        IntentFilter intentFilter = new IntentFilter(string2);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringDecoder.decode(1755).equals(intent.getAction())) {
                    String string3 = StringDecoder.decode(10554);
                    // The extra defaults to -1 when missing. 0 maps to NOT_DETECTED and 1 to
                    // UNKNOWN; any other value, including the default, leaves the stored status
                    // unchanged.
                    int n10 = intent.getIntExtra(string3, -1);
                    OutputDeviceStatus outputDeviceStatus;
                    if (n10 == 0) {
                        outputDeviceStatus = OutputDeviceStatus.NOT_DETECTED;
                    } else {
                        if (n10 != 1) {
                            return;
                        }
                        outputDeviceStatus = OutputDeviceStatus.UNKNOWN;
                    }
                    OutputDeviceTracker.setOutputDeviceStatus(outputDeviceStatus);
                }
            }
        };
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

}
