package com.kwai.network.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * One sensor that a sensor item listens to: the manager it registered with, the listener it
 * registered, and the callback that hears each reading (SensorListenerTask sets and clears it).
 */
public abstract class SensorHelper {
    public SensorManager sensorManager;
    public SensorCallback callback;
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            SensorCallback current = callback;
            if (current != null && event != null) {
                current.onSensorChanged(event.sensor != null ? event.sensor.getType() : getSensorType(), event.values);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public abstract int getSensorType();
}
