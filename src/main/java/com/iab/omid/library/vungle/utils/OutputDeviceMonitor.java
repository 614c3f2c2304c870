/*
 * Holds a process-wide output-device status that a broadcast receiver updates, exposed only on CTV
 * devices. startMonitoring registers a receiver for one decoded action. An int extra of 0 sets
 * NOT_DETECTED and 1 sets UNKNOWN. Any other value, including the -1 used when the extra is
 * missing, leaves the status as it was. On other device categories getOutputDeviceStatus returns
 * UNKNOWN whatever is stored.
 */
package com.iab.omid.library.vungle.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.vungle.adsession.DeviceCategory;
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

public class OutputDeviceMonitor {

    /**
     * Starts as UNKNOWN and changes only through setOutputDeviceStatus.
     */
    private static OutputDeviceStatus currentStatus = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getOutputDeviceStatus() {
        final OutputDeviceStatus outputDeviceStatus;
        if (DeviceCategoryProvider.getDeviceCategory() != DeviceCategory.CTV) {
            outputDeviceStatus = OutputDeviceStatus.UNKNOWN;
        } else {
            outputDeviceStatus = currentStatus;
        }
        return outputDeviceStatus;
    }

    /**
     * Stores and returns the same status; no device-category check happens here.
     */
    public static OutputDeviceStatus setOutputDeviceStatus(OutputDeviceStatus status) {
        currentStatus = status;
        return status;
    }

    public static void startMonitoring(Context context) {
        final IntentFilter filter = new IntentFilter(StringDecoder.decode(1755));

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores any intent whose action differs from the one the filter was built with.
                if (!StringDecoder.decode(1755).equals(intent.getAction())) {
                    return;
                }

                int audioLinkInfo = intent.getIntExtra(StringDecoder.decode(10554), -1);
                OutputDeviceStatus outputDeviceStatus = null;

                switch (audioLinkInfo) {
                    case 0:
                        outputDeviceStatus = OutputDeviceStatus.NOT_DETECTED;
                        break;
                    case 1:
                        outputDeviceStatus = OutputDeviceStatus.UNKNOWN;
                        break;
                    // Returning here instead of breaking keeps a null status from being stored for
                    // unexpected or missing values.
                    default:
                        return;
                }

                setOutputDeviceStatus(outputDeviceStatus);
            }
        };

        context.registerReceiver(receiver, filter);
    }
}
