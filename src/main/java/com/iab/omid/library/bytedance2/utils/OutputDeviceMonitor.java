/*
 * Tracks whether an output device is detected, using a static status that a broadcast receiver
 * updates and that is reported only on CTV devices. startMonitoring registers a receiver for one
 * decoded action. Each matching broadcast reads an integer extra and sets NOT_DETECTED for 0 or
 * UNKNOWN for 1; other values, or a missing extra, leave the status as it is.
 * getOutputDeviceStatus returns UNKNOWN whenever DeviceCategoryProvider does not report CTV,
 * whatever the stored status is.
 */
package com.iab.omid.library.bytedance2.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.bytedance2.adsession.DeviceCategory;
import com.iab.omid.library.bytedance2.adsession.OutputDeviceStatus;

public class OutputDeviceMonitor {

    /**
     * Shared by all callers and set to UNKNOWN until a broadcast changes it.
     */
    private static OutputDeviceStatus outputDeviceStatus =
            OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getOutputDeviceStatus() {
        if (DeviceCategoryProvider.getDeviceCategory() != DeviceCategory.CTV)
            return OutputDeviceStatus.UNKNOWN;
        else
            return OutputDeviceMonitor.outputDeviceStatus;
    }

    public static OutputDeviceStatus setOutputDeviceStatus(
            OutputDeviceStatus outputDeviceStatus) {
        OutputDeviceMonitor.outputDeviceStatus = outputDeviceStatus;

        // Returns the value just set, not the previous one.
        return outputDeviceStatus;
    }

    public static void startMonitoring(Context context) {

        IntentFilter filter = new IntentFilter(StringDecoder.decode(1755));

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String intentAction = StringDecoder.decode(1755);
                String action = intent.getAction();
                if (intentAction.equals(action)) {
                    String keyName = StringDecoder.decode(10554);
                    // Reads as -1 when the extra is missing, which matches no case, so the status
                    // is left unchanged.
                    int state = intent.getIntExtra(keyName, -1);
                    switch (state) {
                        case 0:
                            OutputDeviceMonitor.setOutputDeviceStatus(
                                    OutputDeviceStatus.NOT_DETECTED);
                            break;
                        case 1:
                            OutputDeviceMonitor.setOutputDeviceStatus(
                                    OutputDeviceStatus.UNKNOWN);
                            break;
                    }
                }
            }
        };

        // Each call creates and registers a separate receiver instance.
        context.registerReceiver(receiver, filter);
    }

}
