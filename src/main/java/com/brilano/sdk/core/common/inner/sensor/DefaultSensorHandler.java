package com.brilano.sdk.core.common.inner.sensor;

import android.hardware.SensorEvent;

/**
 * The handler of ads whose settings ask for no shake (BaseSensorListener uses it unless the type
 * is 1 with thresholds): it keeps the readings and never triggers.
 */
public final class DefaultSensorHandler extends BaseSensorHandler {
    private SensorCallback callback;
    private SensorConfig config;

    @Override
    public void configure(SensorConfig config) {
        this.config = config;
    }

    @Override
    public void setCallback(SensorCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onSensorEvent(SensorEvent sensorEvent) {
        recordEvent(sensorEvent);
        return false;
    }
}
