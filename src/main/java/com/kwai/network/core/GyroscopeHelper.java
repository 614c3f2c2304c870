package com.kwai.network.core;

import android.hardware.Sensor;

/** The gyroscope of a type-2 sensor item. */
public class GyroscopeHelper extends SensorHelper {
    @Override
    public int getSensorType() {
        return Sensor.TYPE_GYROSCOPE;
    }
}
