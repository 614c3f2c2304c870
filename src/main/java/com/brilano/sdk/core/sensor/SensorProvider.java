/*
 * Lazily builds one shared holder for the default accelerometer, taken from the system service
 * named by SigL360.d(11795) using SdkCore's context. If the context is null or the lookup throws,
 * the manager or the sensor stays null. Listeners are then registered at SENSOR_DELAY_UI, or
 * registration fails silently. Sensor values are stored and read under the instance lock.
 */
package com.brilano.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.SigL360;
import com.brilano.sdk.core.common.control.SdkCore;

/**
 * 传感器数据提供
 */
public class SensorProvider {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SensorProvider instance;
    private final String sensorKey = SigL360.d(885);
    private SensorManager sensorManager;
    Sensor sensor;
    private float[] sensorValues; // 传感器数据

    private SensorProvider() {
        Context context = SdkCore.getInstance().getContext();
        if (context != null) {
            try {
                if (sensorManager == null) {
                    sensorManager = (SensorManager) context.getSystemService(SigL360.d(11795));
                }
                if (sensor == null) {
                    // If getSystemService returned null, this throws, the error is caught, and
                    // sensor stays null.
                    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                }
            } catch (Throwable e) {
            }
        }
    }

    public static SensorProvider getInstance() {
        if (instance == null) {
            synchronized (SensorProvider.class) {
                if (instance == null) {
                    instance = new SensorProvider();
                }
            }
        }
        return instance;
    }


    public final void register(SensorEventListener listener) {
        try {
            // With a null sensorManager this throws, and the catch turns registration into a
            // no-op.
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        } catch (Throwable e) {
        }
    }

    public final void unregister(SensorEventListener listener) {
        if (sensorManager != null) {
            try {
                sensorManager.unregisterListener(listener);
            } catch (Throwable e) {
            }
        }
    }

    private boolean hasSensor() {
        return sensor != null;
    }

    public synchronized final void setSensorValues(float[] values) {
        // Stores the caller's array reference as given. getSensorValues uses the same monitor.
        this.sensorValues = values;
    }

    private synchronized float[] getSensorValues() {
        return sensorValues;
    }
}
