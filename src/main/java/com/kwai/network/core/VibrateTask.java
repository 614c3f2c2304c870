/*
 * Action that vibrates the device for 100 ms through the system Vibrator looked up from the
 * container's context. It reports success even when the device has no vibrator; only an exception
 * is logged and turned into false.
 */
package com.kwai.network.core;

import android.os.Vibrator;

import com.StringDecoder;

/**
 * 震动执行器
 */
public class VibrateTask extends BaseAction<VibrateConfig> {

    public VibrateTask(Container container, VibrateConfig config) {
        super(container, config);
    }

    @Override
    public boolean execute() {
        try {
            Vibrator vibrator =
                    (Vibrator) container.context.getSystemService(StringDecoder.decode(27713));
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(100L);
            }
            return true;
        } catch (Exception e) {
            String message = StringDecoder.decode(30534);
            Logger4.logWarnWithStack(StringDecoder.decode(2686), message, e);
            return false;
        }
    }

    /**
     * Holds nothing that needs releasing.
     */
    @Override
    public void onCleanup() {
    }

}
