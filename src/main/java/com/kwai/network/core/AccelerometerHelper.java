package com.kwai.network.core;

import android.hardware.Sensor;

/** The accelerometer of a type-1 sensor item. */
public class AccelerometerHelper extends SensorHelper {
    @Override
    public int getSensorType() {
        return Sensor.TYPE_ACCELEROMETER;
    }
}
