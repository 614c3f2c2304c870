package com.brilano.sdk.core.common.inner.sensor;

import android.hardware.SensorEvent;

/**
 * Turns sensor readings into a trigger for an ad's sensor listener (BaseSensorListener): it is
 * configured from the ad's settings, asks its callback whether it is enabled, and answers each
 * reading with whether it triggered.
 */
public interface SensorHandler {
    void configure(SensorConfig config);

    void setCallback(SensorCallback callback);

    boolean onSensorEvent(SensorEvent sensorEvent);

    void reset();
}
